/*
 * Every method reports failure synchronously, inside the call and with the same message. Banner
 * and native requests use the ADS_STARTAPP type and the interstitial uses FULL_ADS_STARTAPP.
 */
package app.ads2;

import android.app.Activity;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * StartApp slot. The StartApp SDK is not part of this build, so, like UnityAdsHelper and VungleHelper,
 * every request fails at once and the slot moves on to its next network.
 */
public class StartappAds {

    public final Activity activity;
    public final String adId;

    public StartappAds(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    /**
     * The failure is reported before the method returns, so a caller that moves on to its next
     * network does so on the same call stack.
     */
    public void loadBanner(Activity activity, AdLoadListener listener) {
        listener.onAdFailed(AdErrorType.ADS_STARTAPP, "Startapp Removed");
    }

    public void loadNativeLarge(Activity activity, String adId, AdLoadListener listener) {
        listener.onAdFailed(AdErrorType.ADS_STARTAPP, "Startapp Removed");
    }

    public void loadNativeMedium(Activity activity, String adId, AdLoadListener listener) {
        listener.onAdFailed(AdErrorType.ADS_STARTAPP, "Startapp Removed");
    }

    /**
     * Unlike the load methods, which take String ids, this takes an int id, and it reports the
     * full-screen error type instead of the banner one.
     */
    public void showInterstitial(Activity activity, int adId, AdsListener listener) {
        listener.onAdFailed(AdErrorType.FULL_ADS_STARTAPP, "Startapp Removed");
    }
}
