/*
 * Copies the first string of the scanned result parts to the clipboard through ActionUtils when
 * clicked; other elements are ignored.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureCopyClickListener implements View.OnClickListener {

    private final CaptureActivity activity;
    private final String[] texts;

    public CaptureCopyClickListener(CaptureActivity activity, String[] texts) {
        this.activity = activity;
        this.texts = texts;
    }

    @Override
    public void onClick(View v) {
        // The array needs at least one element.
        ActionUtils.copyText(activity, texts[0]);
    }
}
