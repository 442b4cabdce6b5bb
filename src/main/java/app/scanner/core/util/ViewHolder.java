/*
 * Caches findViewById results per id in a SparseArray, so each bind after the first skips the tree
 * search.
 */
package app.scanner.core.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Kept as a row's tag: looks each child view up once and hands it back on later binds.
 */
public class ViewHolder {
    public final View root;
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View root) {
        this.root = root;
    }

    public View findView(int id) {
        View view = views.get(id);
        // A null lookup result is stored too, but a stored null reads back as a miss, so an id
        // missing from the row is searched for again on every call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
