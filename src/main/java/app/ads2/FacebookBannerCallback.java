/*
 * Turns one banner view's load events into AdLoadListener calls: the view itself on success, the
 * Audience Network error message on failure. Click and impression events are ignored.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import ads.AdErrorType;
import engine.callback.AdLoadListener;

/**
 * Audience Network banner callback: the loaded banner view, or the error, goes to the listener.
 */
public class FacebookBannerCallback implements AdListener {
    /**
     * Kept so that onAdLoaded hands over the same view that was loading; the Ad argument of the
     * events is not used.
     */
    public final AdView adView;
    public final AdLoadListener listener;

    public FacebookBannerCallback(AdView adView, AdLoadListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailed(AdErrorType.ADS_FACEBOOK, adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
