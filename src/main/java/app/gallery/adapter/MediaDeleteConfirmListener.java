/*
 * Deletes the file of the confirmed grid item through ShareHelper, then calls the host's onResume
 * to refresh.
 */
package app.gallery.adapter;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

import app.share.ShareHelper;

public class MediaDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MediaDeleteClickListener clickListener;
    public MediaDeleteConfirmListener(MediaDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is looked up when OK is tapped. The Uri path part gives a file system path from
        // a plain path or a file URI string.
        File file = new File(Uri.parse(GridMediaAdapter.getSectionItems(clickListener.adapter).get(clickListener.section).get(clickListener.position).getPath()).getPath());
        ShareHelper.deleteMediaFile(GridMediaAdapter.getContext(clickListener.adapter), file);
        GridMediaAdapter.getHost(clickListener.adapter).onResume();
    }
}
