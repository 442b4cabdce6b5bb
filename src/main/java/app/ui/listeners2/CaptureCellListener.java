package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureCellListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureCellListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] lines;
        String number = null;
        try {
            lines = CaptureActivity.getResultText(activity).split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("CELL:")) {
                    // A bare "CELL:" splits into one element, so parts[1] throws; the loop stops
                    // and number keeps its earlier value.
                    String[] parts = lines[i].split(":");
                    number = parts[1];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ActionUtils.sendSms(activity, number, "");
    }
}
