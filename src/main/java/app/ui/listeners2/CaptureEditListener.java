/*
 * Opens the edit page for the current capture, passing the activity's position under the "pos"
 * extra, and then asks the ad manager to show an ad. The capture screen is not finished, so it
 * stays behind the edit page.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;
import camera.scanner.v3.z_qrcode.ui.activity.EditPageActivity;

public class CaptureEditListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureEditListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditPageActivity.class);
        intent.putExtra("pos", activity.pos);
        activity.startActivity(intent);
        activity.adManager.showAd(activity,false);
    }
}
