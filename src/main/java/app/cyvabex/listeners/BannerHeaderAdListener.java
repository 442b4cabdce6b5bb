/*
 * Places a header banner into a container view and retries when loading fails. Each failure
 * advances the shared RetryCounter position by one. It then calls the manager's getNewBannerHeader
 * again with the same counter and container. When a load succeeds, the loaded view replaces
 * whatever the container held.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import engine.callback.AdLoadListener;
import ads.AdErrorType;
import ads.RetryCounter;

public class BannerHeaderAdListener implements AdLoadListener {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final RetryCounter retryCounter;
    public final ViewGroup container;

    public BannerHeaderAdListener(InterstitialAdManager theManager, ViewGroup container, RetryCounter retryCounter, Activity activity) {
        this.manager = theManager;
        this.container = container;
        this.retryCounter = retryCounter;
        this.activity = activity;
    }

    @Override
    public void onAdFailed(final AdErrorType adError, final String error) {
        // This is the next position to try: if the counter reads 0, the retry is made at position
        // 1.
        int position = (retryCounter.getPosition()) + 1;
        Log.d("AHandler", "NewEngine" + " getNewBannerHeader"  +   " onAdFailed "  + position + " " + adError + " msg " + error);

        // The position is stored before the reload call, which receives this same counter object.
        retryCounter.setPosition(position);


        InterstitialAdManager.getNewBannerHeader(manager, activity, retryCounter, container);

    }

    @Override
    public void onAdLoaded(View bannerView) {
        // With a null container, the loaded view is never attached anywhere.
        if (container != null) {
            container.removeAllViews();

            container.addView(bannerView);

        }
    }
}
