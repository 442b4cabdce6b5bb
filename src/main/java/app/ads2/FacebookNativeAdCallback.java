/*
 * Turns a loaded Facebook native ad into a view for the caller. On load it builds a wrapper
 * LinearLayout and inflates the large or medium ad layout depending on largeLayout. FacebookAds
 * binds the ad's content into that layout, and the wrapper is then passed to the listener. An SDK
 * error, or any exception while building, is reported as an ADS_FACEBOOK failure instead.
 */
package app.ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ads.AdErrorType;
import com.microapps.scanner.R;
import engine.callback.AdLoadListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeAdCallback implements NativeAdListener {
    public final FacebookAds ads;
    public final AdLoadListener listener;
    public final Activity activity;
    public final boolean largeLayout;
    /**
     * This is the ad whose content is bound; the Ad argument the SDK passes to onAdLoaded is not
     * used for binding.
     */
    public final NativeAd nativeAd;

    public FacebookNativeAdCallback(FacebookAds ads, AdLoadListener listener, Activity activity, boolean largeLayout, NativeAd nativeAd) {
        this.ads = ads;
        this.listener = listener;
        this.activity = activity;
        this.largeLayout = largeLayout;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onAdFailed(AdErrorType.ADS_FACEBOOK, adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            LinearLayout adLayout = new LinearLayout(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);

            if (largeLayout) {
                // Inflating with the wrapper as parent but attachToRoot false gives the inflated
                // root layout params for a LinearLayout parent without attaching it. It is added
                // only after binding.
                LinearLayout largeLayout = (LinearLayout) inflater.inflate(R.layout.ad_fb_native_large, adLayout, false);

                ads.bindAdViews(nativeAd, largeLayout, adLayout);
                adLayout.addView(largeLayout);

                listener.onAdLoaded(adLayout);
            } else {
                LinearLayout mediumLayout = (LinearLayout) inflater.inflate(R.layout.ad_fb_native_medium, adLayout, false);

                ads.bindAdViews(nativeAd, mediumLayout, adLayout);
                adLayout.addView(mediumLayout);

                listener.onAdLoaded(adLayout);
            }
        } catch (Exception e) {
            // Covers a failed inflation, cast or binding. It also covers an exception thrown by
            // the listener's own onAdLoaded, in which case the listener hears onAdFailed too.
            listener.onAdFailed(AdErrorType.ADS_FACEBOOK, e.getMessage());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
