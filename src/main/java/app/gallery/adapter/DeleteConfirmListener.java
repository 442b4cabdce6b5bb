/*
 * Deletes the file of the confirmed list item through ShareHelper, then calls the host fragment's
 * onResume to refresh.
 */
package app.gallery.adapter;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

import app.share.ShareHelper;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;
    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is looked up when OK is tapped. Parsing the stored path as a Uri and taking its
        // path part gives a file system path from either a plain path or a file URI string.
        File file = new File(Uri.parse(clickListener.adapter.groups.get(clickListener.section).get(clickListener.position).getPath()).getPath());
        ShareHelper.deleteMediaFile(GalleryAdapter.getContext(clickListener.adapter), file);
        GalleryAdapter.getHost(clickListener.adapter).onResume();
    }
}
