/*
 * On click, finishes ExitAdsActivity and then hands it to AdUtils.handleExitAction.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.ExitAdsActivity;

import app.ads2.AdUtils;

public class ExitAdsFinishListener implements View.OnClickListener {
    public final ExitAdsActivity activity;

    public ExitAdsFinishListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules the close, so the activity is still a usable reference for the
        // call below.
        activity.finish();
        AdUtils adUtils = new AdUtils();
        adUtils.handleExitAction(activity);
    }
}
