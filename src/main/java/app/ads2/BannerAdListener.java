/*
 * Relays a Mobile Ads banner's load result to an AdLoadListener: success hands over the AdView
 * itself, and failure reports the numeric error code as text tagged ADS_ADMOB. The other lifecycle
 * events take no action.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import ads.AdErrorType;
import engine.callback.AdLoadListener;

public class BannerAdListener extends AdListener {
    public final AdView mAdView;
    public final AdLoadListener listener;

    public BannerAdListener(AdView mAdView, AdLoadListener listener) throws Exception {
        this.mAdView = mAdView;
        this.listener = listener;
        // Both fields are assigned before this check, but a null argument still aborts
        // construction by throwing.
        if (mAdView == null || listener == null) {
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(mAdView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailed(AdErrorType.ADS_ADMOB, String.valueOf(errorCode));
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }
}
