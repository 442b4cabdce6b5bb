/*
 * Handles a click on any dialog button, since which is not checked, by asking the activity to
 * request its permissions. This happens only on API 23 and above, where runtime permissions exist;
 * on older versions the click does nothing.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;
import android.os.Build;

import app.base.BaseScanActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener{

    public final BaseScanActivity activity;

    public PermissionDialogListener(BaseScanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermission();
        }
    }
}
