/*
 * Shares one list item's file through ShareHelper. The item is read from groups when the button is
 * tapped, using the section and position captured at bind time.
 */
package app.gallery.adapter;

import android.view.View;

import app.share.ShareHelper;

public class ShareClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int section;
    public final int position;
    public ShareClickListener(GalleryAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.shareImageFile(GalleryAdapter.getContext(adapter), "", "Scanned Images:", adapter.groups.get(section).get(position).getPath());
    }
}
