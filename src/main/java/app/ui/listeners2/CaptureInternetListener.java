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
        String[] lines;
        String email = null;
        try {
            lines = CaptureActivity.getResultText(activity).split("\n");
            for (int i = 0; i < lines.length; i++) {
                System.out.println("CaptureActivity.onClick [" + i + "] = " + lines[i].trim());
                if (lines[i].contains("INTERNET:")) {
                    // The value is all text after the first colon; a line ending in "INTERNET:"
                    // gives an empty value.
                    String[] parts = lines[i].split(":", 2);
                    email = parts[1];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ActionUtils.sendEmail(activity, email, null, null);
    }
}
