/*
 * Closes the history screen, then asks the activity's ad manager to show an ad with the activity
 * and a false flag.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

public class HistoryCloseListener implements View.OnClickListener {

    public final HistoryActivity historyActivity;

    public HistoryCloseListener(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void onClick(View v) {
        this.historyActivity.finish();
        this.historyActivity.adManager.showAd(historyActivity, false);
    }
}
