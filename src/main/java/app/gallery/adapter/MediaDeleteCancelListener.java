/*
 * Cancel button of the grid delete dialog; it only cancels the dialog, leaves the item untouched
 * and never uses the listener it holds.
 */
package app.gallery.adapter;

import android.content.DialogInterface;

public class MediaDeleteCancelListener implements  DialogInterface.OnClickListener {
    public final MediaDeleteClickListener clickListener;
    public MediaDeleteCancelListener(MediaDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
