/*
 * Closes the billing screen when its button is clicked: the given dialog is cancelled first, and
 * then the activity that owns it is finished.
 */
package app.inapp.listeners;

import android.app.Dialog;
import android.view.View;

import app.inapp.BillingDetailActivity;

public class CancelDialogClickListener
        implements View.OnClickListener {

    private final Dialog dialog;
    private final BillingDetailActivity activity;

    public CancelDialogClickListener(BillingDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }
}
