/*
 * Negative button of the list delete dialog. It only cancels the dialog and never reads the stored
 * ListDeleteListener.
 */
package app.gallery.adapter;

import android.content.DialogInterface;

public class ListDeleteCancelListener implements DialogInterface.OnClickListener {
    public final ListDeleteListener listener;

    public ListDeleteCancelListener(ListDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog; the file is left as it is.
        dialogInterface.cancel();
    }
}
