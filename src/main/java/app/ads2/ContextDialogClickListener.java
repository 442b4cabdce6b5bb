package app.ads2;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that passes the stored context to the helper, whichever button was
 * pressed.
 */
public class ContextDialogClickListener implements DialogInterface.OnClickListener {

	public final DialogAdHelper dialogAdHelper;
	public final Context context;

	public ContextDialogClickListener(DialogAdHelper dialogAdHelper, Context context) {
		this.dialogAdHelper = dialogAdHelper;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogAdHelper.handleDialogAction(context);
	}
}
