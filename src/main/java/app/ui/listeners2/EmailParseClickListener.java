package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

/**
 * Expects lines in fixed order: TO, then SUB, then BODY. mailto: and bare addresses have no "TO:";
 * their address is the first line of the content zxing shows.
 */
public class EmailParseClickListener implements View.OnClickListener {
    public final CaptureActivity activity;
    public final String[] lines;

    public EmailParseClickListener(CaptureActivity activity, String[] lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public void onClick(View view) {
        String to = activity.contentValue.split("\n")[0];
        // A missing line, a missing marker, or nothing after the marker throws here. The field is
        // then left as it was (the address above, the others null) instead of aborting.
        try {
            to = lines[0].split("TO:")[1];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        String subject = null;
        try {
            subject = lines[1].split("SUB:")[1];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        String body = null;
        try {
            body = lines[2].split("BODY:")[1];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        System.out.println("1091  = " + to + " " + subject + " " + body);
        ActionUtils.sendEmail(activity, to, subject, body);
    }
}
