/*
 * Handles the Cancel button of the delete confirmation dialog by cancelling the dialog, so no file
 * is touched.
 */
package app.scanner.ui.handlers;

import android.content.DialogInterface;

public class FileDeleteCancelListener implements DialogInterface.OnClickListener {
    public final FileMenuItemListener menuItemListener;

    public FileDeleteCancelListener(FileMenuItemListener fileMenuItemListener) {
        this.menuItemListener = fileMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
