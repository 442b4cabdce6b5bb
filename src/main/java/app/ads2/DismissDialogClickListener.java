/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package app.ads2;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

	public final DialogAdHelper dialogAdHelper;

	public DismissDialogClickListener(DialogAdHelper dialog) {
		this.dialogAdHelper = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
