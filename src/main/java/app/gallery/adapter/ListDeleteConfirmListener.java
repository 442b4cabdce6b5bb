/*
 * Positive button of the list delete dialog. It finds the clicked item through the
 * ListDeleteListener's adapter, section and position, deletes the item's file with ShareHelper,
 * and refreshes the host.
 */
package app.gallery.adapter;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

import app.share.ShareHelper;

public class ListDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ListDeleteListener listener;

    public ListDeleteConfirmListener(ListDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the path part of the parsed Uri is used, so a plain path and a file: uri give the
        // same file.
        Uri uri = Uri.parse(ListMediaAdapter.getSectionItems(listener.adapter)
                .get(listener.section).get(listener.position).getPath());
        // The item path must parse to a Uri that has a path, since new File with a null path
        // throws.
        File file = new File(uri.getPath());
        ShareHelper.deleteMediaFile(ListMediaAdapter.getContext(listener.adapter), file);
        // The host's onResume runs after the delete whatever deleteMediaFile returned.
        ListMediaAdapter.getHost(listener.adapter).onResume();
    }
}
