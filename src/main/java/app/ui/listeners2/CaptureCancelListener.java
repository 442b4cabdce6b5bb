/*
 * Handles a dialog button press by cancelling the dialog it was given, which closes it and fires
 * any cancel callback the dialog has.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

public class CaptureCancelListener implements DialogInterface.OnClickListener {
    private final CaptureActivity activity;

    public CaptureCancelListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
