/*
 * Turns the first ad from a banner load into a view on the UI thread: it stores the ad in the
 * provider, starts precaching, wraps the provider's banner view in a new LinearLayout and hands
 * that container to the load listener.
 */
package app.ads2;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

import ads.AdErrorType;

public class AppLovinBannerRunnable implements Runnable {

	public final AppLovinBannerLoadListener bannerLoadListener;
	public final List<AppLovinNativeAd> ads;

	public AppLovinBannerRunnable(AppLovinBannerLoadListener listener,
                                  List<AppLovinNativeAd> ads) {
		this.bannerLoadListener = listener;
		this.ads = ads;
	}

	@Override
	public void run() {
		// Any exception in these steps, including get(0) throwing on an empty list, is reported as
		// an ADS_APPLOVIN failure and onAdLoaded is not called.
		try {
			AppLovinAdsProvider.setNativeAd(bannerLoadListener.helper, this.ads.get(0));
			AppLovinAdsProvider.precacheNativeAd(bannerLoadListener.helper);

			// The caller always receives this one container holding the banner view.
			LinearLayout rootView = new LinearLayout(bannerLoadListener.context);
			View view = AppLovinAdsProvider.createBannerView(bannerLoadListener.helper, bannerLoadListener.context);
			rootView.addView(view);

			bannerLoadListener.listener.onAdLoaded(rootView);

		} catch (Exception e) {
			bannerLoadListener.listener.onAdFailed(AdErrorType.ADS_APPLOVIN, e.getMessage());
		}
	}
}
