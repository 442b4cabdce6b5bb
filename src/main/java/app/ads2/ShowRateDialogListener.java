/*
 * Dialog button handler that, whichever button fired it, asks DialogAdHelper to show its rate
 * dialog using the context captured at construction; it does not dismiss the clicked dialog.
 */
package app.ads2;

import android.content.Context;
import android.content.DialogInterface;

public class ShowRateDialogListener implements DialogInterface.OnClickListener {
    public final DialogAdHelper dialogAdHelper;
    public final Context context;

    public ShowRateDialogListener(DialogAdHelper dialogAdHelper, Context context) {
        this.dialogAdHelper = dialogAdHelper;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogAdHelper.showRateDialog(context);
    }
}
