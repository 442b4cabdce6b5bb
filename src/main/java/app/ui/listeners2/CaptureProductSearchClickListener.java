/*
 * Keeps no content of its own. ActionUtils.shareContent receives the capture activity as context
 * together with the value returned by the accessor at the time of the click.
 */
package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * Product "Search" button of the capture screen: shares its current content, read through the
 * activity's static accessor on each click.
 */
public class CaptureProductSearchClickListener implements View.OnClickListener {

    public final CaptureActivity captureActivity;

    public CaptureProductSearchClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.shareContent(this.captureActivity, CaptureActivity.getContentValue(this.captureActivity));
    }
}
