/*
 * Receives the result of an AppLovin ad load. A received ad goes to the provider through storeAd,
 * and only when notifyOnLoad is set does the listener hear of success or an SDK failure. An
 * exception in the receive path is reported to the listener whatever the flag is.
 */
package app.ads2;

import ads.AdErrorType;
import engine.callback.AdsListener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinLoadCallback implements AppLovinAdLoadListener {
    public final AppLovinAdsProvider helper;
    public final AdsListener listener;
    /**
     * When false, both a successful load and an SDK failure reach nobody; only an exception while
     * storing or notifying still reaches the listener.
     */
    public final boolean notifyOnLoad;

    public AppLovinLoadCallback(AppLovinAdsProvider helper, boolean notifyOnLoad,
                                AdsListener listener) {
        this.helper = helper;
        this.notifyOnLoad = notifyOnLoad;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        try {
            // Storing comes first, so onFullAdLoaded is called only after storeAd has returned
            // without throwing.
            helper.storeAd(ad);

            if (notifyOnLoad) listener.onFullAdLoaded();

            System.out.println("AppLovinAdsProvider.adReceived");
        } catch (Exception e) {
            // Also catches exceptions thrown by onFullAdLoaded itself, whatever notifyOnLoad is.
            listener.onAdFailed(AdErrorType.FULL_ADS_APPLOVIN, e.getMessage());
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        System.out.println("AppLovinAdsProvider.failedToReceiveAd");

        // The SDK error code is passed on as its decimal text; for example, code 5 becomes the
        // message "5".
        if (notifyOnLoad)
            listener.onAdFailed(AdErrorType.FULL_ADS_APPLOVIN, String.valueOf(errorCode));
    }
}
