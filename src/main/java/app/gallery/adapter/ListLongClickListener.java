/*
 * Starts selection mode for the list on a long press: it opens the adapter's action mode, rebinds
 * every row so it shows its checkbox, and ticks the pressed row.
 */
package app.gallery.adapter;

import android.view.View;
import android.support.v7.app.AppCompatActivity;

public class ListLongClickListener implements View.OnLongClickListener {
    public final ListMediaAdapter.ListItemHolder holder;
    public final ListMediaAdapter adapter;

    public ListLongClickListener(ListMediaAdapter.ListItemHolder holder, ListMediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.actionMode = ((AppCompatActivity) ListMediaAdapter.getContext(adapter))
                .startSupportActionMode(ListMediaAdapter.getActionModeCallback(adapter));
        // If the adapter was already selecting, the mode just started is finished again, which
        // runs the callback's onDestroyActionMode.
        if (ListMediaAdapter.isSelectionMode(adapter) && holder.actionMode != null) {
            holder.actionMode.finish();
        }
        ListMediaAdapter.setSelectionMode(adapter, true);
        // The rebind happens on a later layout pass, after performClick below has stored the tick
        // in the model, so the rebound checkbox shows as checked.
        adapter.notifyDataSetChanged();
        holder.checkbox.performClick();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
