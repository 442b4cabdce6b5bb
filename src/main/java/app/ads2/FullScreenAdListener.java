/*
 * Reacts to a full-screen ad's lifecycle. Load success and failure reach the AdsListener only when
 * notifyResult is set, and closing the ad asks AdmobAds to load the next one for the same unit and
 * context.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import ads.AdErrorType;
import engine.callback.AdsListener;

public class FullScreenAdListener extends AdListener {
    public final AdmobAds admobAds;
    /**
     * onAdClosed always passes false here, so a reload started by a close never notifies the
     * listener.
     */
    public final boolean notifyResult;
    public final AdsListener listener;
    public final Context context;
    public final String adUnitId;

    public FullScreenAdListener(AdmobAds admobAds, boolean notifyResult, AdsListener listener, Context context, String adUnitId) {
        this.admobAds = admobAds;
        this.notifyResult = notifyResult;
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded() {
        if (notifyResult) {
            listener.onFullAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (notifyResult) {
            // The error code is passed as its decimal string, so code 3 becomes "3".
            listener.onAdFailed(AdErrorType.FULL_ADS_ADMOB, String.valueOf(errorCode));
        }
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
        // Load the next ad silently once this one is closed
        admobAds.loadFullScreenAd(context, adUnitId, listener, false);
    }

    @Override
    public void onAdOpened() {

    }
}
