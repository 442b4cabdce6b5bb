// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: a stand-in ad with plain texts, no
// images and no video.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd {

    private final String adUnitId;
    private final VideoController videoController = new VideoController();

    /**
     * Public here, unlike the real abstract class, whose instances come only from the SDK's ad
     * loader.
     */
    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return new ArrayList<>();
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return "Stand-in";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
