/*
 * Shares the capture activity's content value as text through the common share helper when the
 * view is clicked, with no parsing.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureShareListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureShareListener(CaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
     ActionUtils.shareText(activity, CaptureActivity.getContentValue(activity));
    }
}
