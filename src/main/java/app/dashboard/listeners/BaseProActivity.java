package app.dashboard.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.base.BaseScanActivity;

import app.scanner.core.pro.ProStatusChecker;

public abstract class BaseProActivity extends BaseScanActivity{

    /** Request code of the Google sign-in screen. */
    public static final int SIGN_IN_REQUEST = 4001;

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

    /**
     * Login: a user who has signed in before is signed in silently; otherwise the sign-in screen
     * opens. onPremiumActivated or onFreeUser follows the outcome.
     */
    public void signIn() {
        GoogleSignInClient client = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
        client.silentSignIn().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                onPremiumActivated();
            } else {
                startActivityForResult(client.getSignInIntent(), SIGN_IN_REQUEST);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST) {
            if (GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
                onPremiumActivated();
            } else {
                onFreeUser();
            }
        }
    }

    /**
     * Hook: the user is signed in.
     */
    public void onPremiumActivated(){
        premium = true;
    }

    public void onFreeUser(){
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        premium = false;
    }
}
