/*
 * Opens the URL found on the last line containing "URL:" in the history item's result text. With
 * no such line, the helper receives null.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class HistoryItemUrlListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemUrlListener(HistoryItemActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String[] arrAdd;
        String cell = null;
        try {
            arrAdd = activity.resultText.split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                if (arrAdd[i].contains("URL:")) {
                    // Split only at the first colon so the URL's own scheme separator is kept
                    String[] str = arrAdd[i].split(":", 2);
                    cell = str[1];
                    System.out.println("CaptureActivity.onClick 12 " + cell);
                }
            }
        } catch (Exception e) {
        }

        // Any exception during parsing is swallowed, so the helper still runs with whatever value
        // was found.
        ActionUtils.openUrl(activity, cell);
    }
}
