/*
 * Gallery export button of the file view. It collects the paths of the images flagged in the
 * adapter, in list order, and passes them to ShareHelper.saveAllToGallery, which copies them into
 * the public pictures folder.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

import app.share.ShareHelper;

import java.util.ArrayList;

/** Hands the paths of the selected images to ShareHelper. */
public class SaveSelectedToGalleryListener implements View.OnClickListener {
  public final FileViewActivity activity;

  public SaveSelectedToGalleryListener(FileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ArrayList<String> listPaths = new ArrayList<>();
    // Flags and media share indexes, so flag i selects media item i. A null flag counts as
    // unselected.
    for (int i = 0; i < FileViewActivity.getAdapter(activity).getSelectedFlags().size(); i++) {
      if (FileViewActivity.getAdapter(activity).getSelectedFlags().get(i)!=null &&
          FileViewActivity.getAdapter(activity).getSelectedFlags().get(i)) {
        // Relies on getMediaList having at least as many items as there are flags; the adapter is
        // fetched anew on every access.
        listPaths.add(FileViewActivity.getAdapter(activity).getMediaList().get(i).getPath());
      }
    }
    // This runs even when nothing is selected, and then passes an empty list.
    ShareHelper.saveAllToGallery(activity, listPaths);
  }
}
