/*
 * Counts taps in AboutUsActivity and, on the tenth, opens a ShowValueDialog whose choice
 * M24PrintCallback forwards to PrintActivity.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivity;

public class M24DialogClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public M24DialogClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutUsActivity.onTap(activity);
        // The tenth tap resets the counter and opens the value dialog
        if (AboutUsActivity.getTapCount(activity) == 10) {
            AboutUsActivity.setTapCount(activity, 0);
            ShowValueDialog dialog = new ShowValueDialog(activity, new M24PrintCallback(this));
            // Back presses and outside touches won't close it, so only the dialog's own buttons,
            // including the cross, dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
