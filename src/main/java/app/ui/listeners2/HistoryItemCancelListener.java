/*
 * Handles a dialog button on the history item screen by cancelling the dialog passed in, which
 * closes it and fires any cancel callback it has.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class HistoryItemCancelListener implements DialogInterface.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemCancelListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
