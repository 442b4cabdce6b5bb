package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

/**
 * Expects emailParts in the order "TO:...", "SUB:...", "BODY:...". mailto: and bare addresses have
 * no "TO:"; their address is the first line of the content zxing shows.
 */
public class EmailClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] emailParts;

    public EmailClickListener(HistoryItemActivity activity, String[] emailParts) {

        this.activity = activity;
        this.emailParts = emailParts;
    }

    @Override
    public void onClick(View v) {
        String to = activity.resultContent.split("\n")[0];
        String subject = null;
        String body = null;



        try {
            to = emailParts[0].split("TO:")[1];
        }catch (Exception e){

        }

        try {
            subject = emailParts[1].split("SUB:")[1];
        }catch (Exception e){

        }

        try {
            body = emailParts[2].split("BODY:")[1];
        }catch (Exception e){

        }
        System.out.println("1091  = "+to+" "+subject+" "+body);
        ActionUtils.sendEmail(activity, to, subject, body);
    }
}
