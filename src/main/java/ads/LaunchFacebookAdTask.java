/*
 * Defers a full-screen Facebook ad until the runnable runs. The entry's ad id, the Activity and
 * the listener go to the FacebookAds singleton unchanged, and any result reaches the listener from
 * there.
 */
package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.FacebookAds;
import engine.callback.AdsListener;

/**
 * Runnable that shows a full-screen ad through the FacebookAds singleton. adsHelper is stored but
 * run never reads it.
 */
public class LaunchFacebookAdTask implements Runnable {

    public final Activity context;
    public final AdsHelper adsHelper;
    public final AdsListener listener;
    public final AdEntry adEntry;

    /**
     * Nothing is checked here, so a null argument only surfaces when run executes.
     */
    public LaunchFacebookAdTask(AdsHelper adsHelper, AdEntry adEntry, Activity context, AdsListener listener) {
        this.adsHelper = adsHelper;
        this.adEntry = adEntry;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // adEntry is read only here, so it must be non-null when run executes.
        FacebookAds.getInstance().showFullScreenAd(adEntry.adId, context, listener);
    }
}
