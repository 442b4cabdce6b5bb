/*
 * Builds the native view for the first loaded ad on the UI thread: it stores the ad in the
 * provider, starts precaching, wraps the provider's native view in a new LinearLayout and passes
 * that container to the load listener.
 */
package app.ads2;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.util.List;

import ads.AdErrorType;

public class AppLovinNativeRunnable implements Runnable {

	public final AppLovinNativeLoadListener loadListener;
	public final List<AppLovinNativeAd> ads;

	public AppLovinNativeRunnable(AppLovinNativeLoadListener loadListener,
                                  List<AppLovinNativeAd> ads) {
		this.loadListener = loadListener;
		this.ads = ads;
	}

	@Override
	public void run() {
		// Any exception in these steps, including get(0) throwing on an empty list, becomes an
		// ADS_APPLOVIN failure instead of onAdLoaded.
		try {

			AppLovinAdsProvider.setNativeAd(loadListener.helper, this.ads.get(0));
			AppLovinAdsProvider.precacheNativeAd(loadListener.helper);

			// The caller always receives this container holding the native view.
			LinearLayout rootView = new LinearLayout(this.loadListener.context);
			View view = AppLovinAdsProvider.createNativeView(loadListener.helper, this.loadListener.context);
			rootView.addView(view);

			loadListener.listener.onAdLoaded(rootView);

		} catch (Exception e) {
			loadListener.listener.onAdFailed(AdErrorType.ADS_APPLOVIN, e.getMessage());
		}
	}
}
