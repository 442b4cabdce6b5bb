/*
 * Provides one shared helper whose banner and full-screen requests all fail synchronously with the
 * message "Unity Removed", so callers fall through to their next network.
 */
package app.ads2;

import android.app.Activity;

import engine.callback.AdLoadListener;
import engine.callback.AdsListener;
import ads.AdErrorType;

public class UnityAdsHelper {

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    public static UnityAdsHelper instance;
    public boolean adsEnabled = false;

    /**
     * Creates the single shared instance on first use. The lock and second null check stop two
     * threads from each creating one.
     */
    public static UnityAdsHelper getInstance() {
        if (instance == null) {
            synchronized (UnityAdsHelper.class) {
                if (instance == null) {
                    instance = new UnityAdsHelper();
                }
            }
        }
        return instance;
    }

    // Unity ads are not available, so every request reports a failure.
    public void loadBannerAd(Activity activity, String adId, AdLoadListener listener) {
        listener.onAdFailed(AdErrorType.ADS_UNITY, "Unity Removed");
    }

    /**
     * Both overloads fail at once with the same error. notifyResult is ignored and the listener is
     * always called.
     */
    public void showFullScreenAd(Activity activity, String adId, AdsListener listener,boolean notifyResult) {
        listener.onAdFailed(AdErrorType.FULL_ADS_UNITY, "Unity Removed");
    }

    public void showFullScreenAd(Activity activity, String adId, AdsListener listener) {
        // Reports the same failure as the four-argument overload, just without the notifyResult
        // flag.
        listener.onAdFailed(AdErrorType.FULL_ADS_UNITY,"Unity Removed");
    }
}
