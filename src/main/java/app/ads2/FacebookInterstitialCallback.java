/*
 * Handles events from one Facebook Audience Network interstitial identified by placementId. A load
 * success or error reaches the listener only when notifyOnLoad is set. A dismissal asks
 * FacebookAds to load the next interstitial for the same placement, activity and listener, passing
 * false for notification. Display, click and impression events are ignored.
 */
package app.ads2;

import android.app.Activity;

import ads.AdErrorType;
import engine.callback.AdsListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialCallback implements InterstitialAdListener {
    public final FacebookAds ads;
    public final String placementId;
    public final Activity activity;
    public final AdsListener listener;
    /**
     * Decides whether load outcomes are forwarded. The flag is not consulted on dismissal, which
     * always passes false to the next load.
     */
    public final boolean notifyOnLoad;

    public FacebookInterstitialCallback(FacebookAds ads, String placementId, Activity activity, AdsListener listener, boolean notifyOnLoad) {
        this.ads = ads;
        this.placementId = placementId;
        this.activity = activity;
        this.listener = listener;
        this.notifyOnLoad = notifyOnLoad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Preload the next interstitial without notifying the listener
        ads.loadInterstitial(placementId, activity, listener, false);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (notifyOnLoad)
            listener.onAdFailed(AdErrorType.FULL_ADS_FACEBOOK, adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (notifyOnLoad)
            listener.onFullAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
