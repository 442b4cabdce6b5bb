package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

/** Long-press enters selection mode. */
public class SelectionModeLongClickListener implements View.OnLongClickListener {
  public final FileViewActivity.FileAdapter adapter;
  public final FileViewActivity.ViewHolder actionButton;

  public SelectionModeLongClickListener(
      FileViewActivity.FileAdapter adapter,
      FileViewActivity.ViewHolder actionButton) {
    this.adapter = adapter;
    this.actionButton = actionButton;
  }

  @Override
  public boolean onLongClick(View v) {
    // Selection mode is set before notifyDataSetChanged so that rebound rows see it.
    adapter.setSelectionMode(true);
    FileViewActivity.ViewHolder.getCheckBox(actionButton).setVisibility(View.VISIBLE);
    adapter.notifyDataSetChanged();
    // The click goes through the checkbox's own listener, so the long-pressed item toggles and its
    // flag stays in sync.
    FileViewActivity.ViewHolder.getCheckBox(actionButton).performClick();
    FileViewActivity.showBottomMenu(adapter.activity);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
