/*
 * View click handler that dismisses the dialog given at construction, whichever view was clicked.
 */
package app.cyvabex.listeners;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final RateUsHelper helper;
    public final Dialog dialog;

    public DismissDialogListener(RateUsHelper rateUsHelper, Dialog dialog) {


        this.helper = rateUsHelper;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
