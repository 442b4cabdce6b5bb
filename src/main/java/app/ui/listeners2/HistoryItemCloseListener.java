/*
 * Closes the history item screen on click by finishing the activity and then asking its ad manager
 * to show an ad, with false as the second argument.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class HistoryItemCloseListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemCloseListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.adManager.showAd(activity,false);
    }
}
