/*
 * Receives the result of an AppLovin native ad load that is to be shown as a banner. A failure
 * goes straight to the caller's AdLoadListener as ADS_APPLOVIN with the numeric code as its text.
 * A loaded list is handed to an AppLovinBannerRunnable, which is posted to the UI thread because
 * it builds views.
 */
package app.ads2;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

import ads.AdErrorType;
import engine.callback.AdLoadListener;

public class AppLovinBannerLoadListener implements AppLovinNativeAdLoadListener {

    public final AppLovinAdsProvider helper;
    public final Context context;
    public final AdLoadListener listener;

    public AppLovinBannerLoadListener(AppLovinAdsProvider helper, Context context,
                                      AdLoadListener listener) {
        this.helper = helper;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onNativeAdsFailedToLoad(int i) {
        this.listener.onAdFailed(AdErrorType.ADS_APPLOVIN, String.valueOf(i));
    }

    @Override
    public void onNativeAdsLoaded(final List<AppLovinNativeAd> appLovinNativeAds) {
        // The list is passed on unchanged; the runnable uses only its first ad.
        AppLovinSdkUtils.runOnUiThread(new AppLovinBannerRunnable(this, appLovinNativeAds));
    }
}
