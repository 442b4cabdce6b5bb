/*
 * Reads the value of the "INTERNET:" line in the capture activity's result text. It passes that
 * value as the first argument of the email helper, with the other two arguments null.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureInternetListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureInternetListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] arrAdd;
        String ssid = null;
        try {
            arrAdd = CaptureActivity.getResultText(activity).split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                // Each line is logged trimmed for debugging, while the match below still uses the
                // untrimmed line.
                System.out.println("CaptureActivity.onClick [" + i + "] = " + arrAdd[i].trim());
                if (arrAdd[i].contains("INTERNET:")) {
                    // The value is all text after the first colon; a line ending in "INTERNET:"
                    // gives an empty value.
                    String[] str = arrAdd[i].split(":", 2);
                    ssid = str[1];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // With no matching line, ssid is still null when it is passed on.
        ActionUtils.sendEmail(activity, ssid, null, null);
    }
}
