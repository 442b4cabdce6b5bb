/*
 * Load callback for showing a full-screen ad. Each failure advances the shared RetryCounter
 * position by one, calls showFullAds again with the same counter and activity, then logs the error
 * type and message. A successful load only writes a debug log line.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.util.Log;

import engine.callback.AdsListener;
import ads.AdErrorType;
import ads.RetryCounter;

public class ShowFullAdListener implements AdsListener {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final RetryCounter retryCounter;

    public ShowFullAdListener(InterstitialAdManager theManager, RetryCounter retryCounter, Activity activity) {
        this.manager = theManager;

        this.retryCounter = retryCounter;

        this.activity = activity;

    }

    @Override
    public void onAdFailed(final AdErrorType adError, final String error) {
        // If the counter reads 0, the retry is made at position 1.
        int position = (retryCounter.getPosition()) + 1;
        retryCounter.setPosition(position);
        InterstitialAdManager.showFullAds(manager, activity, retryCounter);
        // The position is read back from the counter after the retry call, rather than taken from
        // the local value.
        Log.d("AHandler", "NewEngine "  +   " showFullAds"   +   " onFullAdFailed " + retryCounter.getPosition() + " " + adError.name() + " msg " + error);
    }

    @Override
    public void onFullAdLoaded() {
        Log.d("AHandler", "NewEngine "  +   " showFullAds"   +   " onFullAdLoaded" );
    }
}
