package app.ads2;

import android.app.Activity;

import engine.callback.AdLoadListener;
import engine.callback.AdsListener;
import ads.AdError2;

public class AdManager {

    public static AdManager instance;
    public boolean adsEnabled = false;

    /**
     * Creates the single shared instance on first use. The lock and second null check stop two
     * threads from each creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    // Unity ads are not available, so every request reports a failure.
    public void loadBannerAd(Activity activity, String adProvider, AdLoadListener listener) {
        listener.onAdFailed(AdError2.ADS_UNITY, "Unity Removed");
    }

    /**
     * Both overloads fail at once with the same error. notifyResult is ignored and the listener is
     * always called.
     */
    public void showFullScreenAd(Activity activity, String adProvider, AdsListener listener,boolean notifyResult) {
        listener.onAdFailed(AdError2.FULL_ADS_UNITY, "Unity Removed");
    }

    public void showFullScreenAd(Activity activity, String adProvider, AdsListener listener) {
        listener.onAdFailed(AdError2.FULL_ADS_UNITY,"Unity Removed");
    }
}
