/*
 * Adds a contact from a saved history entry through ActionUtils, using the first two parts as the
 * contact's details.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class ContactActionClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] contactParts;

    public ContactActionClickListener(HistoryItemActivity activity, String[] contactParts) {

        this.activity = activity;
        this.contactParts = contactParts;
    }

    @Override
    public void onClick(View v) {
        // With a one-element array, contactParts[1] throws and the catch calls addContact again
        // with an empty second field. For example, {"A"} gives ("A", "").
        try {
            ActionUtils.addContact(activity, contactParts[0],
                    contactParts[1]);
        }catch (Exception e){
            ActionUtils.addContact(activity, contactParts[0],
                    "");
        }

    }
}
