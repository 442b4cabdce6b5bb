package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class HistoryItemDialListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemDialListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] lines;
        String number = null;
        try {
            lines = activity.resultText.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Same parsing as the SMS handler: text between the first and second colon of the
                // last "CELL:" line, else null.
                if (lines[i].contains("CELL:")) {
                    String[] parts = lines[i].split(":");
                    number = parts[1];
                }
            }
        } catch (Exception e) {
        }
        ActionUtils.dialNumber(activity, number);

    }

}
