/*
 * Opens the dialer with the number read from a "CELL:" line of the capture activity's result text.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureDialListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureDialListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] arrAdd;
        String cell = null;
        try {
            arrAdd = CaptureActivity.getResultText(activity).split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                if (arrAdd[i].contains("CELL:")) {
                    // The line is split at every colon and the second piece is kept, so "CELL:555"
                    // gives "555". With several CELL lines the last one wins, and with none cell
                    // stays null.
                    String[] str = arrAdd[i].split(":");
                    cell = str[1];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ActionUtils.dialNumber(activity, cell);
    }
}
