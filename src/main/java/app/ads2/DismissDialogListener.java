/*
 * Dialog button handler that dismisses the dialog raising the click, whichever button the which
 * argument names.
 */
package app.ads2;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener{
    public final DialogAdHelper dialogAdHelper;

    public DismissDialogListener(DialogAdHelper dialogAdHelper) {
        this.dialogAdHelper = dialogAdHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
