/*
 * Handles the negative button of the delete confirmation dialog by cancelling the dialog, which
 * leaves the selection and the stored history untouched.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final HistoryDeleteClickListener deleteClickListener;

    public DeleteCancelListener(HistoryDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
