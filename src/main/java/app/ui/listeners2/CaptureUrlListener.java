/*
 * URL button of the capture screen. The result text is read through getResultText at click time
 * and scanned line by line, and the part after the label goes to ActionUtils.openUrl.
 */
package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * Opens the URL found after "URL:" in the scanned result text.
 */
public class CaptureUrlListener implements View.OnClickListener {
    public final CaptureActivity activity;

    public CaptureUrlListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = null;
        try {
            String text = CaptureActivity.getResultText(activity);
            String[] lines = text.split("\n");
            // The last matching line wins. If no line contains "URL:", url stays null and is still
            // passed to openUrl.
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("URL:")) {
                    // Split only at the first colon so the URL's own colons stay intact
                    url = lines[i].split(":", 2)[1];
                    System.out.println("CaptureActivity.onClick 12 " + url);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ActionUtils.openUrl(activity, url);
        System.out.println("CaptureActivity.onClick " + url);
    }
}
