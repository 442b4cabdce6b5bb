/*
 * Opens the edit screen for the history entry shown, passing that entry's position as the "pos"
 * extra. It then asks the activity's ad manager to show an ad.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.EditPageActivity;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class EditPageClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;

    public EditPageClickListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the back control, this does not finish the item screen, so that screen stays
        // beneath the edit screen.
        activity.
                startActivity(new Intent(activity,EditPageActivity.class)
                        .putExtra("pos",HistoryItemActivity.getPosition(activity)));
        activity.adManager.showAd(activity,false);
    }
}
