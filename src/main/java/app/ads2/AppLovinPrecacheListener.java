/*
 * Receives image and video precache results for AppLovin native ads on behalf of the provider;
 * every callback is empty, so precache success or failure changes nothing and reaches no listener.
 */
package app.ads2;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;

public class AppLovinPrecacheListener implements AppLovinNativeAdPrecacheListener {

    /**
     * Stored at construction but not read by any callback.
     */
    public final AppLovinAdsProvider helper;

    public AppLovinPrecacheListener(AppLovinAdsProvider helper) {
        this.helper = helper;
    }

    @Override
    public void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode) {
    }

    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd ad) {
    }

    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode) {
    }

    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd ad) {
    }
}
