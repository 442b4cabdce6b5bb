/*
 * Dialog button handler that launches AppConfig2.launchTarget from the stored activity through a
 * newly created DialogAdHelper, whichever button was pressed.
 */
package app.ads2;

import android.app.Activity;
import android.content.DialogInterface;

import app.ads.AppConfig2;

public class LaunchDialogClickListener implements DialogInterface.OnClickListener {

    public final DialogAdHelper dialogAdHelper;
    public final Activity activity;

    public LaunchDialogClickListener(DialogAdHelper dialog, Activity act) {
        this.dialogAdHelper = dialog;
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogAdHelper.launch(new DialogAdHelper(), AppConfig2.launchTarget, activity);
    }
}
