/*
 * Copies a row checkbox's state into the MediaData at the section and position captured when the
 * row was bound.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.CheckBox;

public class ListCheckListener implements View.OnClickListener {
    public final ListMediaAdapter adapter;
    public final int section;
    public final int position;

    public ListCheckListener(ListMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // CompoundButton toggles itself before calling its click listener, so isChecked already
        // returns the new state.
        CheckBox cb = (CheckBox) view;
        ListMediaAdapter.getSectionItems(adapter).get(section)
                .get(position)
                .setChecked(cb.isChecked());

        for (int i = 0; i < ListMediaAdapter.getSectionItems(adapter).get(section).size(); i++) {
        }
    }
}
