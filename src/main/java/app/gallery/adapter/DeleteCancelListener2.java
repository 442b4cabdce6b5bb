package app.gallery.adapter;

import android.content.DialogInterface;

public class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    public final ListDeleteListener listener;

    public DeleteCancelListener2(ListDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog; the file is left as it is.
        dialogInterface.cancel();
    }
}
