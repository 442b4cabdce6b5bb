/*
 * Receives the result of an AppLovin native ad load that is to be shown as a full native view. A
 * failure goes to the caller's AdLoadListener as ADS_APPLOVIN with the numeric code as its text. A
 * loaded list is handed to an AppLovinNativeRunnable posted to the UI thread, since that step
 * builds views.
 */
package app.ads2;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

import ads.AdErrorType;
import engine.callback.AdLoadListener;

public class AppLovinNativeLoadListener implements AppLovinNativeAdLoadListener {

	public final AppLovinAdsProvider helper;
	public final Context context;
	public final AdLoadListener listener;

	public AppLovinNativeLoadListener(AppLovinAdsProvider helper, Context context,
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
		AppLovinSdkUtils.runOnUiThread(new AppLovinNativeRunnable(this, appLovinNativeAds));
	}
}
