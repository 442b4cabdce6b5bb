/*
 * Shares the history item's stored content as text. Unlike the parsing listeners, it does not read
 * the activity's result text. Instead it fetches the content from history prefs at the activity's
 * position.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;
import app.prefs.HistoryPrefs;

public class HistoryItemShareListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemShareListener(HistoryItemActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        HistoryPrefs historyHelper = HistoryItemActivity.getHistoryPrefs(activity);
        String resultText = historyHelper.getContent(activity, HistoryItemActivity.getPosition(activity));
        ActionUtils.shareText(activity, resultText);
    }
}
