/*
 * Delegates the move button entirely to the activity, which holds the selection; the true argument
 * picks that form of transferSelected over the false one.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

/** Move button: moves the selected images into a folder the user picks. */
public class MoveSelectedClickListener implements View.OnClickListener {
  public final FileViewActivity activity;

  public MoveSelectedClickListener(FileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.transferSelected(true);
  }
}
