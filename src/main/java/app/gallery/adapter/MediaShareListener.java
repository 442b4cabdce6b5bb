/*
 * Shares the single file at the captured section and position of the grid through ShareHelper,
 * using the same fixed strings as the multi-item share. The item is read when the button is
 * tapped.
 */
package app.gallery.adapter;

import android.view.View;

import app.share.ShareHelper;

public class MediaShareListener implements View.OnClickListener {
    public final GridMediaAdapter adapter;
    public final int section;
    public final int position;
    public MediaShareListener(GridMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.shareImageFile(GridMediaAdapter.getContext(adapter), "", "Scanned Images:", GridMediaAdapter.getSectionItems(adapter).get(section).get(position).getPath());
    }
}
