/*
 * This listener only passes false to FileViewActivity.transferSelected; picking the folder and
 * copying happen there.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

/** Copy button: copies the selected images into a folder the user picks. */
public class CopySelectedClickListener implements View.OnClickListener {
  public final FileViewActivity activity;

  public CopySelectedClickListener(FileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.transferSelected(false);
  }
}
