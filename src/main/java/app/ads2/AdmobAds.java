/*
 * Wraps AdMob behind one lazily created instance. Each banner load builds a new AdView and hands
 * it, with the caller's listener, to BannerAdListener. The interstitial lives in a single field
 * that every load replaces and showInterstitial reads.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * AdMob banners and the cached AdMob interstitial. A banner reports through BannerAdListener; the
 * interstitial is loaded ahead and shown from the cache.
 */
public class AdmobAds {

    public static AdmobAds instance;
    public final Context context;
    public InterstitialAd interstitialAd;

    public AdmobAds(Context context) {
        // The application context is kept when available, so the singleton holds no Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static synchronized AdmobAds getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobAds(context);
        }
        return instance;
    }

    public void loadBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.BANNER, listener);
    }

    public void loadLargeBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.LARGE_BANNER, listener);
    }

    public void loadRectangleBanner(Activity activity, String adId, AdLoadListener listener) {
        loadAdView(activity, adId, AdSize.MEDIUM_RECTANGLE, listener);
    }

    public void loadAdView(Activity activity, String adId, AdSize size, AdLoadListener listener) {
        // A null or blank id fails before any view is made. A valid id is trimmed, so " id "
        // works.
        if (adId == null || adId.trim().isEmpty()) {
            listener.onAdFailed(AdErrorType.ADS_ADMOB, "Banner Id null");
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adId.trim());
        try {
            adView.setAdListener(new BannerAdListener(adView, listener));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Errors while setting the listener or starting the load reach the caller as ADS_ADMOB
            // failures.
            listener.onAdFailed(AdErrorType.ADS_ADMOB, e.getMessage());
        }
    }

    public void cacheInterstitial(Activity activity, String adId, AdsListener listener, boolean notifyResult) {
        loadFullScreenAd(activity, adId, listener, notifyResult);
    }

    /**
     * notifyResult false is the silent reload after a close: the listener hears nothing.
     */
    public void loadFullScreenAd(Context context, String adId, AdsListener listener, boolean notifyResult) {
        if (adId == null || adId.trim().isEmpty()) {
            if (notifyResult) listener.onAdFailed(AdErrorType.FULL_ADS_ADMOB, "FullAds Id null");
            return;
        }
        // Each load replaces the cached interstitial, whether or not the previous one was shown.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId.trim());
        interstitialAd.setAdListener(new FullScreenAdListener(this, notifyResult, listener, context, adId));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the cached interstitial; without one the listener hears a failure and a new one is
     * loaded for next time.
     */
    public void showInterstitial(Activity activity, String adId, AdsListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener hears success right after show is called.
            listener.onFullAdLoaded();
        } else {
            listener.onAdFailed(AdErrorType.FULL_ADS_ADMOB, "FullAds not loaded");
            // The reload passes notifyResult false, so this listener hears only the failure above.
            loadFullScreenAd(activity, adId, listener, false);
        }
    }
}
