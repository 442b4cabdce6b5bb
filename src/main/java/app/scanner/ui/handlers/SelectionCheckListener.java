/*
 * Checkbox click handler that stores the box's checked state in the adapter's selected-flags list
 * at this row's position. The state is read after the click has already toggled the box. The list
 * must already hold an entry at that position, because set() does not grow a list.
 */
package app.scanner.ui.handlers;

import android.view.View;
import android.widget.CheckBox;

import com.fennera.scanner.activity.FileViewActivity;

/** Updates the selection flag list when a checkbox is toggled. */
public class SelectionCheckListener implements View.OnClickListener {
  public final FileViewActivity.FileAdapter adapter;
  public final int position;

  public SelectionCheckListener(FileViewActivity.FileAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (((CheckBox) v).isChecked()) {
      adapter.getSelectedFlags().set(position, true);
    } else {
      adapter.getSelectedFlags().set(position, false);
    }
  }
}
