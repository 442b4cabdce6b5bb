package ads;

import android.app.Activity;

import app.ads.model.AdEntry;
import app.ads2.AdManager;
import engine.callback.AdsListener;

/**
 * Same body as LaunchUnityAdTask. adRequest must be non-null when run executes.
 */
public class ExitUnityAdTask implements Runnable {

    public final Activity context;
    public final AdsHelper adsHelper;
    public final AdsListener listener;
    public final AdEntry adRequest;

    public ExitUnityAdTask(AdsHelper adsHelper, Activity context, AdEntry adRequest, AdsListener listener) {
        this.adsHelper = adsHelper;
        this.context = context;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        // AdManager takes (context, adId, listener), not the FacebookAds order.
        AdManager.getInstance().showFullScreenAd(context, adRequest.adId, listener);
    }
}
