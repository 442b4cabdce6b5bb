package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.FacebookAds;
import engine.callback.AdsListener;

/**
 * Runnable that shows a full-screen ad through the FacebookAds singleton. adsHelper is stored but
 * run never reads it.
 */
public class LaunchFullAdTask implements Runnable {

    public final Activity context;
    public final AdsHelper adsHelper;
    public final AdsListener listener;
    public final AdEntry adRequest;

    public LaunchFullAdTask(AdsHelper adsHelper, AdEntry adRequest, Activity context, AdsListener listener) {
        this.adsHelper = adsHelper;
        this.adRequest = adRequest;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // adRequest is read only here, so it must be non-null when run executes.
        FacebookAds.getInstance().showFullScreenAd(adRequest.adId, context, listener);
    }
}
