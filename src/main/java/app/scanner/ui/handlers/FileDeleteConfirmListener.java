/*
 * Handles OK in the delete confirmation dialog. It walks the file adapter's selection flags and
 * deletes the file behind each selected entry, refreshing the activity after each deletion.
 */
package app.scanner.ui.handlers;

import android.content.DialogInterface;
import android.net.Uri;

import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.gallerydata.MediaData;

import app.share.ShareHelper;

import java.io.File;

public class FileDeleteConfirmListener implements DialogInterface.OnClickListener{
    public final FileMenuItemListener menuItemListener;

    public FileDeleteConfirmListener(FileMenuItemListener fileMenuItemListener) {
        this.menuItemListener = fileMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Flags and media entries are read by the same index j, so the two lists must stay aligned
        // position for position.
        for (int j = 0; j < FileViewActivity.getAdapter(menuItemListener.openListener.activity).getSelectedFlags().size(); j++) {
            // A null flag counts as not selected, and the null check keeps the Boolean unboxing
            // from throwing.
            if (null != FileViewActivity.getAdapter(menuItemListener.openListener.activity).getSelectedFlags().get(j) &&
                    FileViewActivity.getAdapter(menuItemListener.openListener.activity).getSelectedFlags().get(j)) {
                MediaData mediaData = FileViewActivity.getAdapter(menuItemListener.openListener.activity).getMediaList().get(j);
                // The stored path is parsed as a URI and only its path part is kept, so a URI-form
                // path becomes a file-system path.
                File delFile = new File(Uri.
                        parse(mediaData.getPath()).getPath());
                ShareHelper.deleteMediaFile(menuItemListener.openListener.activity, delFile);
                // onResume is called directly, once per deleted file.
                menuItemListener.openListener.activity.onResume();
            }
        }
    }
}
