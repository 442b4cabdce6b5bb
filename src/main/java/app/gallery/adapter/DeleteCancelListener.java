/*
 * Cancel button of the list delete dialog; it only cancels the dialog and never uses the listener
 * it holds.
 */
package app.gallery.adapter;

import android.content.DialogInterface;

public class DeleteCancelListener implements  DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;
    public DeleteCancelListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
