/*
 * Dialog button handler that cancels the dialog and, when built with finishOnClick set, also
 * finishes the host screen.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final RateUsHelper helper;
    public final Context context;
    public final boolean finishOnClick;

    public CancelDialogListener(RateUsHelper rateUsHelper, boolean finishOnClick, Context context) {

        this.helper = rateUsHelper;
        this.finishOnClick = finishOnClick;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();


        // The cast requires the context to be an Activity whenever finishOnClick is true; any
        // other context throws ClassCastException.
        if (finishOnClick){
            ((Activity) context).finish();
        }
    }
}
