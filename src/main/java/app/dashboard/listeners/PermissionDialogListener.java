package app.dashboard.listeners;

import android.content.DialogInterface;
import android.os.Build;

import camera.scanner.v3.dashboard.ui.MainActivityV3;

public class PermissionDialogListener implements DialogInterface.OnClickListener{

    public final MainActivityV3 activity;

    public PermissionDialogListener(MainActivityV3 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime permission requests exist only from API 23. On older versions a click does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermission();
        }
    }
}
