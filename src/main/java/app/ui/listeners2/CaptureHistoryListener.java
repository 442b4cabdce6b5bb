/*
 * Leaves the capture screen for the history list by finishing the activity, starting the history
 * activity from it and requesting an ad. Starting after finish still works because finishing
 * completes asynchronously.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

public class CaptureHistoryListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureHistoryListener(CaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.startActivity(new Intent(activity, HistoryActivity.class));
        activity.adManager.showAd(activity,false);
    }
}
