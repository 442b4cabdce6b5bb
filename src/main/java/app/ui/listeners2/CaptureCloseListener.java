/*
 * Closes the capture screen on click by finishing the activity and then asking its ad manager to
 * show an ad.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

public class CaptureCloseListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureCloseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.adManager.showAd(activity,false);
    }
}
