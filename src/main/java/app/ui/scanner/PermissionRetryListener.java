/*
 * OK handler for the permission retry dialog; on M and later it asks the activity to request the
 * permissions again.
 */
package app.ui.scanner;

import android.content.DialogInterface;
import android.os.Build;

public class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final ScanSourceActivity activity;

    public PermissionRetryListener(ScanSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity. requestPermission();
        }
    }
}
