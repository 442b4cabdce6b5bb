/*
 * Closes the history item screen, opens the history list screen, and then asks the activity's ad
 * manager to show an ad.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class BackToHistoryClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;

    public BackToHistoryClickListener(HistoryItemActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the close, so the calls below still run with this activity as
        // the context that starts the list screen.
        activity.finish();
        activity.startActivity(new Intent(activity,HistoryActivity.class));
        activity.adManager.showAd(activity,false);
    }
}
