package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivityLIV;

public class LivDialogClickListener implements View.OnClickListener {
    public final AboutUsActivityLIV activity;

    public LivDialogClickListener(AboutUsActivityLIV activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap is counted before the check, so the tenth click itself opens the dialog.
        AboutUsActivityLIV.onTap(activity);
        // The tenth tap resets the counter and opens the value dialog
        if (AboutUsActivityLIV.getTapCount(activity) == 10) {
            AboutUsActivityLIV.setTapCount(activity, 0);
            ShowValueDialog dialog = new ShowValueDialog(activity, new LivPrintCallback(this));
            // Back presses and outside touches are ignored, so only the dialog's own buttons close
            // it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
