package app.dashboard.listeners;

import android.os.Bundle;

import app.base.BaseScanActivity;

import app.scanner.core.pro.ProStatusChecker;

public abstract class BaseProActivity extends BaseScanActivity{

    /**
     * Starts false and onCreate never sets it. A subclass that wants isPremium() to be true sets
     * it in onPremiumActivated.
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

    }

    public void onFreeUser(){

    }
}
