/*
 * Shares one row's file when its share button is tapped, using the path at the section and
 * position captured when the row was bound.
 */
package app.gallery.adapter;

import android.view.View;

public class ListShareListener implements View.OnClickListener {
    public final ListMediaAdapter adapter;
    public final int section;
    public final int position;

    public ListShareListener(ListMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes an empty subject, a fixed body text and the item's path, which sendSingle turns
        // into a single file URI.
        ListMediaAdapter.shareSingle(
                adapter,
                ListMediaAdapter.getContext(adapter),
                "",
                "Scanned Images:",
                ListMediaAdapter.getSectionItems(adapter)
                        .get(section).get(position).getPath());
    }
}
