/*
 * Tap handler for the capture result text. It reads the content through CaptureActivity's static
 * accessor at click time, so the value current at that moment is what gets copied.
 */
package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * A tap on the content text copies the scanned content to the clipboard.
 */
public class CaptureContentClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureContentClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.copyText(activity, CaptureActivity.getContentValue(activity));
    }
}
