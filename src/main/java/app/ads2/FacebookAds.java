/*
 * Loads Audience Network ads through one shared instance. Banners of three sizes and natives are
 * built per request and handed to a callback object, which reports to the caller's AdLoadListener.
 * The interstitial is kept in a field so a later show call can use it. Each entry point trims the
 * id first and reports failure at once when the id is null or blank. showInterstitial shows the
 * cached ad when it has loaded; otherwise it reports failure and starts loading a replacement, so
 * a later call can succeed.
 */
package app.ads2;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.microapps.scanner.R;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * Audience Network banners, natives and the cached interstitial.
 */
public class FacebookAds {

    /**
     * Set by the first getInstance call, so every caller shares the one interstitial field below.
     */
    public static FacebookAds instance;
    /**
     * Holds only the ad from the latest cacheInterstitial call; an earlier ad that was never shown
     * is replaced and dropped.
     */
    public InterstitialAd interstitialAd;

    public static synchronized FacebookAds getInstance() {
        if (instance == null) {
            instance = new FacebookAds();
        }
        return instance;
    }

    public void loadBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.BANNER_HEIGHT_50, listener);
    }

    public void loadLargeBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.BANNER_HEIGHT_90, listener);
    }

    public void loadRectangleBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.RECTANGLE_HEIGHT_250, listener);
    }

    /**
     * The three banner entry points differ only in the AdSize they pass. The new view reaches the
     * listener only through FacebookBannerCallback once it has loaded, never from this method.
     */
    public void loadAdView(Activity activity, String adId, AdSize size, AdLoadListener listener) {
        if (adId == null || adId.trim().isEmpty()) {
            listener.onAdFailed(AdErrorType.ADS_FACEBOOK, "Banner Id null");
            return;
        }
        AdView adView = new AdView(activity, adId.trim(), size);
        adView.setAdListener(new FacebookBannerCallback(adView, listener));
        adView.loadAd();
    }

    public void loadNativeAd(Activity activity, boolean large, String adId, AdLoadListener listener) {
        if (adId == null || adId.trim().isEmpty()) {
            listener.onAdFailed(AdErrorType.ADS_FACEBOOK, "Native Id null");
            return;
        }
        NativeAd nativeAd = new NativeAd(activity, adId.trim());
        nativeAd.setAdListener(new FacebookNativeAdCallback(this, listener, activity, large, nativeAd));
        nativeAd.loadAd();
    }

    /**
     * Fills the inflated native layout with the ad's texts and lets the ad take its clicks.
     */
    public void bindAdViews(NativeAd nativeAd, LinearLayout adView, LinearLayout container) {
        // The inflated layout must contain all three ids, because findViewById returns null for a
        // missing one and the setText below would then throw.
        TextView title = adView.findViewById(R.id.fb_native_title);
        TextView body = adView.findViewById(R.id.fb_native_body);
        Button action = adView.findViewById(R.id.fb_native_cta);
        title.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        action.setText(nativeAd.getAdCallToAction());
        // Registering the whole layout, not just the button, lets the ad handle taps anywhere
        // inside it.
        nativeAd.registerViewForInteraction(adView);
    }

    public void cacheInterstitial(String adId, Activity activity, AdsListener listener, boolean notifyOnLoad) {
        if (adId == null || adId.trim().isEmpty()) {
            // When notifyOnLoad is false a blank id is dropped silently.
            if (notifyOnLoad) listener.onAdFailed(AdErrorType.FULL_ADS_FACEBOOK, "FullAds Id null");
            return;
        }
        interstitialAd = new InterstitialAd(activity, adId.trim());
        interstitialAd.setAdListener(new FacebookInterstitialCallback(this, adId, activity, listener, notifyOnLoad));
        interstitialAd.loadAd();
    }

    public void loadInterstitial(String adId, Activity activity, AdsListener listener, boolean notifyOnLoad) {
        cacheInterstitial(adId, activity, listener, notifyOnLoad);
    }

    /**
     * Shows the cached interstitial; without one the listener hears a failure and a new one is
     * loaded for next time.
     */
    public void showInterstitial(String adId, Activity activity, AdsListener listener) {
        // isAdLoaded stays false while a load is still running, so a show that comes soon after
        // caching also takes the failure branch.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // The listener hears onFullAdLoaded as soon as show is called, not when the ad is
            // closed.
            listener.onFullAdLoaded();
        } else {
            listener.onAdFailed(AdErrorType.FULL_ADS_FACEBOOK, "FullAds not loaded");
            // The reload passes false, so a blank id does not send a second failure to a listener
            // that has just heard one.
            cacheInterstitial(adId, activity, listener, false);
        }
    }

    public void showFullScreenAd(String adId, Activity activity, AdsListener listener) {
        showInterstitial(adId, activity, listener);
    }
}
