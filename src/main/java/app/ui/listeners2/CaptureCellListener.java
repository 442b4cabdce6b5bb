/*
 * Opens an SMS composer with an empty body for the number read from a "CELL:" line of the capture
 * activity's result text.
 */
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
        String[] arrAdd;
        String cell = null;
        try {
            arrAdd = CaptureActivity.getResultText(activity).split("\n");
            for (int i = 0; i < arrAdd.length; i++) {
                if (arrAdd[i].contains("CELL:")) {
                    // Splitting at every colon keeps only the text between the first and second
                    // colon, and a bare "CELL:" line throws on the index, which is caught.
                    String[] str = arrAdd[i].split(":");
                    cell = str[1];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ActionUtils.sendSms(activity, cell, "");
    }
}
