/*
 * Runnable that opens AdsLoadingActivity from the given Activity; adsHelper is stored but run
 * never reads it, so only the Activity must be valid at run time.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import app.ui.AdsLoadingActivity;

public class LaunchFacebookAdsLoadingTask implements Runnable {
    public final Activity context;
    public final AdsHelper adsHelper;

    public LaunchFacebookAdsLoadingTask(AdsHelper adsHelper, Activity context) {
        this.adsHelper = adsHelper;
        this.context = context;
    }

    @Override
    public void run() {
        // The Activity is the launch context, so no new-task flag is needed.
        context.startActivity(new Intent(context, AdsLoadingActivity.class));
    }
}
