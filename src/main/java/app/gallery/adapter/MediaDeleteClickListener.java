/*
 * Asks for confirmation before deleting one grid item. OK goes to MediaDeleteConfirmListener and
 * Cancel to MediaDeleteCancelListener. Both receive this listener, so the confirm side can read
 * the adapter, section and position captured for the cell.
 */
package app.gallery.adapter;

import android.view.View;
import android.support.v7.app.AlertDialog;

import com.microapps.scanner.R;

public class MediaDeleteClickListener implements View.OnClickListener {
    public final GridMediaAdapter adapter;
    public final int section;
    public final int position;
    public MediaDeleteClickListener(GridMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GridMediaAdapter.getContext(adapter), R.style.AppCompatAlertDialogStyle);

        builder.setTitle( "Delete");
        builder.setMessage("Are you sure you want to delete this file");
        builder.setPositiveButton("OK", new MediaDeleteConfirmListener(this));
        builder.setNegativeButton("Cancel", new MediaDeleteCancelListener(this));

        builder.show();
    }
}
