/*
 * Runnable that starts AdsLoadingActivity from the given Activity when run. The AdsHelper is kept
 * in a public field but run never reads it, so only the Activity must be valid when the task runs.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import app.ui.AdsLoadingActivity;

public class ExitUnityAdsLoadingTask implements Runnable {
    public final Activity context;
    public final AdsHelper adsHelper;

    public ExitUnityAdsLoadingTask(AdsHelper adsHelper, Activity context) {
        this.adsHelper = adsHelper;
        this.context = context;
    }

    @Override
    public void run() {
        // Same body as LaunchFacebookAdsLoadingTask. Launching from an Activity needs no new-task flag.
        context.startActivity(new Intent(context, AdsLoadingActivity.class));
    }
}
