// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView: a plain frame that keeps the asset
// views the app registers.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView,
            imageView, advertiserView;
    private MediaView mediaView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setPriceView(View v) { priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View v) { storeView = v; }
    public View getStoreView() { return storeView; }
    public void setImageView(View v) { imageView = v; }
    public View getImageView() { return imageView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public MediaView getMediaView() { return mediaView; }

    public void setNativeAd(UnifiedNativeAd ad) {
        // Only stores the ad; unlike the real view, it does not fill or watch the registered asset
        // views, so no impression or click is recorded.
        nativeAd = ad;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
}
