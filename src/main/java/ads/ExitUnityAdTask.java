package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.UnityAdsHelper;
import engine.callback.AdsListener;

/**
 * Same body as LaunchUnityAdTask. adEntry must be non-null when run executes.
 */
public class ExitUnityAdTask implements Runnable {

    public final Activity context;
    public final AdsHelper adsHelper;
    public final AdsListener listener;
    public final AdEntry adEntry;

    public ExitUnityAdTask(AdsHelper adsHelper, Activity context, AdEntry adEntry, AdsListener listener) {
        this.adsHelper = adsHelper;
        this.context = context;
        this.adEntry = adEntry;
        this.listener = listener;
    }

    @Override
    public void run() {
        // UnityAdsHelper takes (context, adId, listener), not the FacebookAds order.
        UnityAdsHelper.getInstance().showFullScreenAd(context, adEntry.adId, listener);
    }
}
