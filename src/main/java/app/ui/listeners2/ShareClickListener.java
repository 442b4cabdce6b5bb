package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

/**
 * Shares activity.resultContent as text through ActionUtils.
 */
public class ShareClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;

    public ShareClickListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.shareText(activity, activity.resultContent);
    }
}
