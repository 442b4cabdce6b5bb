/*
 * Tap handler for one item in the file list, using the position and holder fixed when it was made.
 * Outside selection mode it starts LandingActivity_V3 with the item's path in the
 * "_selected_image_path_" extra. In selection mode it performs a click on the row's checkbox
 * instead, which toggles the checkbox and runs its click listener.
 */
package app.scanner.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.activity.LandingActivity_V3;

/** Handles single-tap on an image item. */
public class ImageItemClickListener implements View.OnClickListener {
  public final FileViewActivity.FileAdapter adapter;
  public final int position;
  public final FileViewActivity.ViewHolder holder;

  public ImageItemClickListener(
      FileViewActivity.FileAdapter adapter,
      int position,
      FileViewActivity.ViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (!adapter.isSelectionMode()) {
      adapter.activity.startActivity(new Intent(adapter.activity, LandingActivity_V3.class)
          .putExtra("_selected_image_path_",
              adapter.getMediaList().get(position).getPath()));
    } else {
      FileViewActivity.ViewHolder.getCheckBox(holder).performClick();
    }
  }
}
