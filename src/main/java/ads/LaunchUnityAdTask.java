package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.UnityAdsHelper;
import engine.callback.AdsListener;

/**
 * Shows a full-screen ad through the UnityAdsHelper singleton. adsHelper is stored but unused by run.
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
        // UnityAdsHelper takes (context, adId, listener), unlike FacebookAds' (adId, context,
        // listener).
        UnityAdsHelper.getInstance().showFullScreenAd(context, adEntry.adId, listener);
    }
}
