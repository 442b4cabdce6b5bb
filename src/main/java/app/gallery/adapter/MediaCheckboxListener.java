/*
 * Writes a grid checkbox's new checked state onto the MediaData at the captured section and
 * position of the adapter's section map. The grid action mode later reads this state to pick items
 * to share or delete.
 */
package app.gallery.adapter;

import android.view.View;
import android.widget.CheckBox;

public class MediaCheckboxListener implements View.OnClickListener {
    public final GridMediaAdapter adapter;
    public final int section;
    public final int position;
    public MediaCheckboxListener(GridMediaAdapter adapter, int section, int position) {
        this.adapter = adapter;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        GridMediaAdapter.getSectionItems(adapter).get(section).get(position).setChecked(cb.isChecked());

    }
}
