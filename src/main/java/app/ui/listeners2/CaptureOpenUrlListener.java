/*
 * Reads and rewrites the activity's public contentValue field directly, so the added scheme stays
 * on the activity after the click.
 */
package app.ui.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * URL "Open" button of the capture screen: opens the content in a browser, adding "http://" when
 * it has no scheme.
 */
public class CaptureOpenUrlListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureOpenUrlListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.contentValue.startsWith("http://") && !activity.contentValue.startsWith("https://")) {
            activity.contentValue = "http://" + activity.contentValue;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(activity.contentValue));
            // When no app handles the view intent, the ActivityNotFoundException is caught and the
            // click does nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
