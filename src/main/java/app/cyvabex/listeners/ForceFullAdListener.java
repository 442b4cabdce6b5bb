/*
 * Load callback for the forced full-screen ad. Each failure advances the shared RetryCounter
 * position by one and calls loadForceFullAds again with the same counter and activity, then logs
 * the failure. A successful load does nothing here.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.util.Log;

import engine.callback.AdsListener;
import ads.AdErrorType;
import ads.RetryCounter;

public class ForceFullAdListener implements AdsListener {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final RetryCounter retryCounter;

    public ForceFullAdListener(InterstitialAdManager theManager, RetryCounter retryCounter, Activity activity) {
        this.manager = theManager;

        this.retryCounter = retryCounter;

        this.activity = activity;

    }

    @Override
    public void onAdFailed(final AdErrorType adError, final String error) {
        // If the counter reads 3, the retry is made at position 4.
        int position = (retryCounter.getPosition()) + 1;
        retryCounter.setPosition(position);
        InterstitialAdManager.loadForceFullAds(manager, activity, retryCounter);
        Log.d("AHandler", "NewEngine loadForceFullAds"   +   " onAdFailed "  + position + " " + adError + " msg " + error);
    }

    @Override
    public void onFullAdLoaded() {

    }
}
