/*
 * On click, calls finishAffinity, which closes ExitAdsActivity together with the activities
 * beneath it in the same task that share its affinity.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.ExitAdsActivity;

public class ExitAdsFinishAffinityListener implements View.OnClickListener {
    public final ExitAdsActivity activity;

    public ExitAdsFinishAffinityListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
