/*
 * Opens an SMS composer with an empty body for the number on the last "CELL:" line of the history
 * item's result text.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class HistoryItemCellListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemCellListener(HistoryItemActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String[] arrAdd;
        String cell = null;
        try {
            arrAdd = activity.resultText.split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                if (arrAdd[i].contains("CELL:")) {
                    // Every colon splits, so only the text between the first and second colon
                    // survives. A bare "CELL:" throws on the index, and that exception is caught.
                    String[] str = arrAdd[i].split(":");
                    cell = str[1];
                }
            }
        } catch (Exception e) {
        }
        ActionUtils.sendSms(activity, cell, "");
    }
}
