/*
 * On click, finishes only the ExitAdsActivity itself, so activities beneath it in the task stay
 * open and resume.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.ExitAdsActivity;

public class ExitAdsCloseListener implements View.OnClickListener {
    public final ExitAdsActivity activity;

    public ExitAdsCloseListener(ExitAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
