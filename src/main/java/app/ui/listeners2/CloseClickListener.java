/*
 * Closes the history item screen when clicked, so the screen beneath it in the task shows again.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class CloseClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;

    public CloseClickListener(HistoryItemActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
