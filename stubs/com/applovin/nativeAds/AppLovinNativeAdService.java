// Stand-in for the AppLovin SDK's legacy AppLovinNativeAdService: answers with one stand-in ad
// (while AppLovinSdk.fill is true) on the main thread; precaching has nothing to fetch.
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Collections;

public class AppLovinNativeAdService {

    public void loadNextAd(final AppLovinNativeAdLoadListener listener) {
        final boolean filled = AppLovinSdk.fill;
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    listener.onNativeAdsLoaded(Collections.singletonList(new AppLovinNativeAd("https://www.applovin.com/")));
                } else {
                    listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL);
                }
            }
        });
    }

    public void precacheResources(final AppLovinNativeAd ad, final AppLovinNativeAdPrecacheListener listener) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success callbacks always fire and the failure ones never do, while the SDK
                // downloads the images and video first.
                listener.onNativeAdImagesPrecached(ad);
                listener.onNativeAdVideoPreceached(ad);
            }
        });
    }
}
