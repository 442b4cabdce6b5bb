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
        String[] lines;
        String number = null;
        try {
            lines = activity.resultText.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Takes the text between the first and second colon of the last "CELL:" line;
                // number stays null if nothing matches or resultText is null.
                if (lines[i].contains("CELL:")) {
                    String[] parts = lines[i].split(":");
                    number = parts[1];
                }
            }
        } catch (Exception e) {
        }
        ActionUtils.sendSms(activity, number, "");
    }
}
