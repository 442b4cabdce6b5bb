package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * Shares the capture screen's current content, read through the activity's static accessor on each
 * click.
 */
public class CaptureShareClickListener implements View.OnClickListener {

    public final CaptureActivity captureActivity;

    public CaptureShareClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.shareContent(this.captureActivity, CaptureActivity.getContentValue(this.captureActivity));
    }
}
