/*
 * Dialog button handler that ignores which button was pressed and passes its stored context to
 * handleDialogAction on the helper it was built with.
 */
package app.ads2;

import android.content.Context;
import android.content.DialogInterface;

public class ContextDialogClickListener implements DialogInterface.OnClickListener {

	public final DialogAdHelper dialogAdHelper;
	public final Context context;

	public ContextDialogClickListener(DialogAdHelper dialog, Context ctx) {
		this.dialogAdHelper = dialog;
		this.context = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogAdHelper.handleDialogAction(context);
	}
}
