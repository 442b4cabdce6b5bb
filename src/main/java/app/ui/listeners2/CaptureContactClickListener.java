/*
 * Adds a scanned contact through ActionUtils, using the first two parts as the contact's details.
 * When the second part is missing, it passes an empty second field instead.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

public class CaptureContactClickListener implements View.OnClickListener {

    private final CaptureActivity activity;
    private final String[] contactParts;

    public CaptureContactClickListener(CaptureActivity activity, String[] contactParts) {

        this.activity = activity;
        this.contactParts = contactParts;
    }

    @Override
    public void onClick(View v) {
        // With a one-element array, contactParts[1] throws and the catch calls addContact again
        // with "". For example, {"A"} becomes ("A", "").
        try {
            ActionUtils.addContact(activity, contactParts[0],
                    contactParts[1]);

        }catch (Exception e){
            ActionUtils.addContact(activity, contactParts[0],
                   "");
        }
    }
}
