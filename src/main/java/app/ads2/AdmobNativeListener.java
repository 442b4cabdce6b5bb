/*
 * Receives AdMob load failures for a native ad request and passes each one to the caller's
 * AdLoadListener as an ADS_ADMOB failure.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;

import ads.AdErrorType;
import engine.callback.AdLoadListener;

public class AdmobNativeListener extends AdListener {

	public final AdmobNativeHelper helper;
	public final AdLoadListener listener;
	public final boolean debugMode;

	public AdmobNativeListener(AdmobNativeHelper helper, boolean debugMode,
                               AdLoadListener listener) {
		this.helper = helper;
		this.debugMode = debugMode;
		this.listener = listener;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// debugMode only affects this log line; the error code then becomes the failure message,
		// so code 3 is reported as "3".
		System.out.println("AdmobNativeAdvanced.onAdFailedToLoad getNativeAdvancedAds " + errorCode + " " + this.debugMode);
		this.listener.onAdFailed(AdErrorType.ADS_ADMOB, String.valueOf(errorCode));
	}
}
