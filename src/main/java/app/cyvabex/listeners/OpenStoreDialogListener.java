/*
 * Dialog button handler that sends the user to the store address held in AppConfig2.storeUrl,
 * through an ACTION_VIEW intent.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.AppConfig2;

/**
 * Opens AppConfig2.storeUrl, then cancels the dialog, and optionally finishes the host.
 */
public class OpenStoreDialogListener implements DialogInterface.OnClickListener {

    public final RateUsHelper helper;
    public final Context context;
    public final boolean finishOnClick;

    public OpenStoreDialogListener(RateUsHelper rateUsHelper, Context context, boolean finishOnClick) {

        this.helper = rateUsHelper;
        this.context = context;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(AppConfig2.storeUrl));
        // startActivity runs before cancel, so if no app can handle the intent,
        // ActivityNotFoundException is thrown and the dialog stays open.
        context.startActivity(intent);
        dialog.cancel();

        // Finishing requires the context to be an Activity; any other context makes the cast
        // throw.
        if (finishOnClick){
            ((Activity) context).finish();
        }
    }
}
