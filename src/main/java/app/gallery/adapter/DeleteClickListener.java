/*
 * Asks for confirmation before deleting one list item. OK goes to DeleteConfirmListener and Cancel
 * to DeleteCancelListener. Both receive this listener, so the confirm side can read the adapter,
 * section and position captured at bind time.
 */
package app.gallery.adapter;

import android.view.View;
import android.support.v7.app.AlertDialog;

import com.microapps.scanner.R;

public class DeleteClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int section;
    public final int position;
    public DeleteClickListener(GalleryAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GalleryAdapter.getContext(adapter), R.style.AppCompatAlertDialogStyle);

        builder.setTitle( "Delete");
        builder.setMessage("Are you sure you want to delete this file");
        builder.setPositiveButton("OK", new DeleteConfirmListener(this));
        builder.setNegativeButton("Cancel", new DeleteCancelListener(this));

        builder.show();
    }
}
