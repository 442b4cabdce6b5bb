/*
 * Reads the value after "INTERNET:" from the history item's result text. It passes that value as
 * the first argument to the email helper, with the other two arguments null.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class HistoryItemInternetListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemInternetListener(HistoryItemActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String[] arrAdd;
        String ssid = null;
        try {
            arrAdd = activity.resultText.split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                System.out.println("CaptureActivity.onClick [" + i + "] = " + arrAdd[i].trim());
                // The last line containing "INTERNET:" wins, and its value is the text after the
                // first colon.
                if (arrAdd[i].contains("INTERNET:")) {
                    // A limit of two keeps later colons in the value and also keeps an empty
                    // trailing value, so "INTERNET:" gives an empty string rather than an index
                    // error.
                    String[] str = arrAdd[i].split(":", 2);
                    ssid = str[1];
                }
            }
        } catch (Exception e) {
        }
        ActionUtils.sendEmail(activity, ssid, null, null);
    }
}
