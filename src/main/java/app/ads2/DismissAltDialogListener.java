/*
 * Closes the dialog whose button was clicked; the button index is not looked at, so any button
 * just dismisses.
 */
package app.ads2;

import android.content.DialogInterface;

public class DismissAltDialogListener implements DialogInterface.OnClickListener {
    public final DialogAdHelper dialogAdHelper;

    public DismissAltDialogListener(DialogAdHelper dialogAdHelper) {
        this.dialogAdHelper = dialogAdHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
