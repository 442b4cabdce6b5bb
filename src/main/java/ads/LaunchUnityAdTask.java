package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.AdManager;
import engine.callback.AdsListener;

/**
 * Shows a full-screen ad through the AdManager singleton. adsHelper is stored but unused by run.
 */
public class LaunchUnityAdTask implements Runnable {

    public final Activity context;
    public final AdsHelper adsHelper;
    public final AdsListener listener;
    public final AdEntry adEntry;

    public LaunchUnityAdTask(AdsHelper adsHelper, Activity context, AdEntry adEntry, AdsListener listener) {
        this.adsHelper = adsHelper;
        this.context = context;
        this.adEntry = adEntry;
        this.listener = listener;
    }

    @Override
    public void run() {
        // AdManager takes (context, adId, listener), unlike FacebookAds' (adId, context,
        // listener).
        AdManager.getInstance().showFullScreenAd(context, adEntry.adId, listener);
    }
}
