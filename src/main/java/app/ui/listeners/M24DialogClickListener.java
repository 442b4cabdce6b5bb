package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivityM24;

public class M24DialogClickListener implements View.OnClickListener {
    public final AboutUsActivityM24 activity;

    public M24DialogClickListener(AboutUsActivityM24 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap is counted before the check, so the tenth click itself opens the dialog.
        AboutUsActivityM24.onTap(activity);
        // The tenth tap resets the counter and opens the value dialog
        if (AboutUsActivityM24.getTapCount(activity) == 10) {
            AboutUsActivityM24.setTapCount(activity, 0);
            ShowValueDialog dialog = new ShowValueDialog(activity, new M24PrintCallback(this));
            // Back presses and outside touches are ignored, so only the dialog's own buttons close
            // it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
