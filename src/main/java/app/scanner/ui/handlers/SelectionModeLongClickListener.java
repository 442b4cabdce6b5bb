/*
 * Long-press handler that turns on the file adapter's selection mode and shows this row's
 * checkbox. It then asks the list to rebind and performs a click on the checkbox, so an unchecked
 * pressed item becomes checked. Last it shows the activity's bottom menu.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

/** Long-press enters selection mode. */
public class SelectionModeLongClickListener implements View.OnLongClickListener {
  public final FileViewActivity.FileAdapter adapter;
  public final FileViewActivity.ViewHolder holder;

  public SelectionModeLongClickListener(
      FileViewActivity.FileAdapter adapter,
      FileViewActivity.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View v) {
    adapter.setSelectionMode(true);
    FileViewActivity.ViewHolder.getCheckBox(holder).setVisibility(View.VISIBLE);
    adapter.notifyDataSetChanged();
    FileViewActivity.ViewHolder.getCheckBox(holder).performClick();
    FileViewActivity.showBottomMenu(adapter.activity);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
