/*
 * Load callback for the launch cached full-screen ad. Each failure advances the shared
 * RetryCounter position by one, then calls loadLaunchCacheFullAds again, carrying the same counter
 * and close listener. A successful load signals the close listener at once and prints a line.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.util.Log;

import engine.callback.AdsListener;
import engine.callback.FullAdCloseListener;
import ads.AdErrorType;
import ads.RetryCounter;

public class LaunchCacheFullAdListener implements AdsListener {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final RetryCounter retryCounter;
    public final FullAdCloseListener listener;

    public LaunchCacheFullAdListener(InterstitialAdManager theManager, FullAdCloseListener theListener, RetryCounter retryCounter, Activity activity) {
        this.manager = theManager;

        this.listener = theListener;
        this.retryCounter = retryCounter;
        this.activity = activity;
    }

    @Override
    public void onAdFailed(final AdErrorType adError, final String error) {
        // If the counter reads 0, the retry is made at position 1.
        int position = (retryCounter.getPosition()) + 1;
        retryCounter.setPosition(position);
        // The close listener travels into the retry, so a later success still reaches it.
        InterstitialAdManager.loadLaunchCacheFullAds(manager, activity, retryCounter, listener);
        Log.d("AHandler", "NewEngine" + " loadLaunchCacheFullAds"  +   " onAdFailed "  + position + " " + adError + " msg " + error);
    }

    @Override
    public void onFullAdLoaded() {
        // The close listener fires on load rather than on close, so whatever waits on it continues
        // once the ad is ready; a null listener is skipped.
        if (listener != null) listener.onFullAdClosed();
        System.out.println("AHandler.onFullAdLoaded");
    }
}
