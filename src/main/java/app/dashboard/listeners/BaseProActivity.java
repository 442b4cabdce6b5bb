package app.dashboard.listeners;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.base.BaseScanActivity;

import app.scanner.core.pro.ProStatusChecker;

public abstract class BaseProActivity extends BaseScanActivity{

    /**
     * Signed in to Google: set by onPremiumActivated (also from onCreate when already signed in),
     * cleared by onFreeUser.
     */
    public boolean premium = false;

    public boolean isPremium() {
        return premium;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate, so the hook sees an initialised activity.
        if (new ProStatusChecker(this).isPro()) {
            onPremiumActivated();
        }
    }

    public void onPremiumActivated(){
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).silentSignIn();
        premium = true;
    }

    public void onFreeUser(){
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        premium = false;
    }
}
