/*
 * Answers a tap on a row's delete button with a confirmation dialog. The OK and Cancel handlers
 * each receive this listener, whose public adapter, section and position fields identify the row.
 */
package app.gallery.adapter;

import android.view.View;
import android.support.v7.app.AlertDialog;

import com.microapps.scanner.R;

public class ListDeleteListener implements View.OnClickListener {
    public final ListMediaAdapter adapter;
    public final int section;
    public final int position;

    public ListDeleteListener(ListMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // This method only builds and shows the dialog; the button handlers decide what follows.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(ListMediaAdapter.getContext(adapter), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this file");
        builder.setPositiveButton("OK", new ListDeleteConfirmListener(this));
        builder.setNegativeButton("Cancel", new ListDeleteCancelListener(this));
        builder.show();
    }
}
