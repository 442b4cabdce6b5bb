/*
 * Dispatches choices from the file view's popup menu. Delete opens a confirmation dialog whose
 * buttons go to the confirm and cancel listeners. Copy and move both call transferSelected, and
 * export collects the selected paths for a gallery save. Each branch returns true, so the click
 * counts as handled.
 */
package app.scanner.ui.handlers;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import android.support.v7.app.AlertDialog;

import app.share.ShareHelper;

import java.util.ArrayList;

public class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FileMenuOpenListener openListener;

    public FileMenuItemListener(FileMenuOpenListener fileMenuOpenListener) {
        this.openListener = fileMenuOpenListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete :
                // The dialog is built on the file view activity with the app's alert style. Both
                // button listeners get this instance so they can reach the activity through
                // openListener.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this.openListener.activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete this file");
                builder.setPositiveButton("OK", new FileDeleteConfirmListener(this));
                builder.setNegativeButton("Cancel", new FileDeleteCancelListener(this));
                builder.show();
                break;
            case R.id.menu_copy :
                // Copy passes false and move passes true (see menu_move); that flag is the only
                // difference between the two here.
                this.openListener.activity.transferSelected(false);
                break;
            case R.id.menu_export_to_gallery:
                ArrayList<String> imageArrObj = new ArrayList<>();
                // Flag i selects media entry i, and null flags are skipped rather than unboxed.
                // For example, flags [true, null, false, true] collect the paths at 0 and 3.
                for (int i = 0; i < FileViewActivity.getAdapter(this.openListener.activity).getSelectedFlags().size(); i++) {
                    if (null != FileViewActivity.getAdapter(this.openListener.activity).getSelectedFlags().get(i) &&
                            ((Boolean) FileViewActivity.getAdapter(this.openListener.activity).getSelectedFlags().get(i))) {
                        MediaData mediaData = (MediaData)
                                FileViewActivity.getAdapter(this.openListener.activity).getMediaList().get(i);
                        imageArrObj.add(mediaData.getPath());
                    }
                }
                // When nothing is selected the list is empty, and it is still passed on.
                ShareHelper.saveAllToGallery(this.openListener.activity, imageArrObj);
                break;
            case R.id.menu_move :
                this.openListener.activity.transferSelected(true);
                break;
        }
        // Item ids outside the switch do nothing but also return true.
        return true;
    }
}
