/*
 * Long-press handler for a grid cell. It starts the adapter's action mode, closing the new mode at
 * once if selection mode is already on. It then sets selection mode, rebinds every cell and clicks
 * this cell's checkbox, so the pressed item becomes checked through its listener.
 */
package app.gallery.adapter;

import android.view.View;
import android.support.v7.app.AppCompatActivity;

public class MediaLongClickListener implements View.OnLongClickListener {
    public final GridMediaAdapter.GridItemHolder holder;
    public final GridMediaAdapter adapter;
    public MediaLongClickListener(GridMediaAdapter.GridItemHolder holder, GridMediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.actionMode = ((AppCompatActivity) GridMediaAdapter.getContext(adapter)).startSupportActionMode(GridMediaAdapter.getActionModeCallback(adapter));
        if (GridMediaAdapter.isSelectionMode(adapter) && holder.actionMode != null)
            holder.actionMode.finish();
        GridMediaAdapter.setSelectionMode(adapter, true);
        adapter.notifyDataSetChanged();
        holder.checkbox.performClick();
        return true;
    }
}
