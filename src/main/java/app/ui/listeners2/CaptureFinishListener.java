/*
 * Closes the capture screen on click: the activity is finished first, then its ad manager is asked
 * to show an ad.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

public class CaptureFinishListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureFinishListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.adManager.showAd(activity,false);
    }
}
