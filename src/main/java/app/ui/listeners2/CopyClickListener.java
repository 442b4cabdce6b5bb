/*
 * Copies the first string of a history entry's parts to the clipboard through ActionUtils; any
 * further elements are ignored.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class CopyClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] texts;

    public CopyClickListener(HistoryItemActivity activity, String[] texts) {

        this.activity = activity;
        this.texts = texts;
    }

    @Override
    public void onClick(View v) {
        // texts must hold at least one element.
        ActionUtils.copyText(activity, texts[0]);
    }
}
