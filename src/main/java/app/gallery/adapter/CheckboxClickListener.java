/*
 * Copies a row checkbox's checked state onto the MediaData in the adapter's groups, found by the
 * section and position captured when the row was bound.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.CheckBox;

public class CheckboxClickListener implements  View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int section;
    public final int position;
    public CheckboxClickListener(GalleryAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        System.out.println("here is the section number " + section + " " + position);
        System.out.println("on item view clicked in here checkbox onCLICK");
        CheckBox cb = (CheckBox) v;
        // The click has already toggled the CheckBox, so isChecked() gives the new state.
        adapter.groups.get(section).get(position).setChecked(cb.isChecked());
    }
}
