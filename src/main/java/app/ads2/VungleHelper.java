/*
 * Lazily created singleton whose methods never request a Vungle ad. Each one reports a "Vungle ID
 * blank" failure at once, as ADS_VUNGLE for the AdLoadListener form and FULL_ADS_VUNGLE for the
 * two AdsListener forms, ignoring the activity, id and flag.
 */
package app.ads2;

import android.app.Activity;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

public class VungleHelper {

	public static VungleHelper instance;

	/**
	 * Double-checked creation: the outer test skips locking once the instance exists, and the
	 * inner test stops two threads that both saw null from each creating one.
	 */
	public static VungleHelper getInstance() {
		if (instance == null) {
			synchronized (VungleHelper.class) {
				if (instance == null) {
					instance = new VungleHelper();
				}
			}
		}

		return instance;
	}

	// Vungle requests are not served; each one reports a blank id.
	public void reportBlankId(Activity activity, String id, final AdLoadListener listener) {
        listener.onAdFailed(AdErrorType.ADS_VUNGLE, "Vungle ID blank");
	}

	public void reportBlankFullIdWithFlag(Activity activity, String id, final AdsListener listener, boolean showLoading) {
        listener.onAdFailed(AdErrorType.FULL_ADS_VUNGLE, "Vungle ID blank");
	}

	public void reportBlankFullId(Activity activity, String id, final AdsListener listener) {
        listener.onAdFailed(AdErrorType.FULL_ADS_VUNGLE, "Vungle ID blank");
	}

}
