/*
 * Counts taps in AboutUsActivity and, on the tenth, opens a ShowValueDialog whose choice
 * LivPrintCallback forwards to PrintActivity.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivity;

public class LivDialogClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public LivDialogClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutUsActivity.onTap(activity);
        // The tenth tap resets the counter and opens the value dialog
        if (AboutUsActivity.getTapCount(activity) == 10) {
            AboutUsActivity.setTapCount(activity, 0);
            ShowValueDialog dialog = new ShowValueDialog(activity, new LivPrintCallback(this));
            // Back presses and outside touches won't close it, so only the dialog's own buttons,
            // including the cross, dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
