/*
 * Load callback for the navigation cached full-screen ad. Each failure advances the shared
 * RetryCounter position by one and calls loadNavigationCacheFullAds again with the same counter,
 * then logs the failure. A successful load only prints a line to standard output.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.util.Log;

import engine.callback.AdsListener;
import ads.AdErrorType;
import ads.RetryCounter;

public class NavigationCacheFullAdListener  implements AdsListener {

    public final InterstitialAdManager manager;
    public final Activity activity;
    public final RetryCounter retryCounter;

    public NavigationCacheFullAdListener(InterstitialAdManager theManager, RetryCounter retryCounter, Activity activity) {
        this.manager = theManager;

        this.retryCounter = retryCounter;

        this.activity = activity;

    }

    @Override
    public void onAdFailed(final AdErrorType adError, final String error) {
        // If the counter reads 0, the retry is made at position 1.
        int position = (retryCounter.getPosition()) + 1;
        retryCounter.setPosition(position);
        InterstitialAdManager.loadNavigationCacheFullAds(manager, activity, retryCounter);
        // The logged position is the one just stored in the counter.
        Log.d("AHandler", "NewEngine" + " loadNavigationCacheFullAds"  +   " onAdFailed "  + position + " " + adError + " msg " + error);
    }

    @Override
    public void onFullAdLoaded() {
        System.out.println("AHandler.onFullAdLoaded");
    }
}
