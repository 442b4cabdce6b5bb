/*
 * resultContent is read when the button is clicked, so later changes to it are what gets shared.
 */
package app.scanner.core.qrcode.ui.listeners;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

/**
 * Product "Search" button of a history entry: shares the entry's content, as on the capture screen.
 */
public class ProductSearchClickListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public ProductSearchClickListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.shareContent(activity, activity.resultContent);
    }
}
