/*
 * resultContent is read at click time, so whatever the activity holds at the moment of the tap is
 * copied.
 */
package app.scanner.core.qrcode.ui.listeners;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

/**
 * A tap on the content text copies the entry's content to the clipboard.
 */
public class ContentClickListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public ContentClickListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.copyText(activity, activity.resultContent);
    }
}
