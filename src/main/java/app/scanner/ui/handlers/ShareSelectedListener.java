/*
 * Share button of the file view. It gathers the flagged paths in list order and opens one
 * multi-image chooser through ShareHelper. Unlike the gallery export handler, it checks for an
 * empty selection before doing anything.
 */
package app.scanner.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.fennera.scanner.activity.FileViewActivity;

import app.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/** Shares the paths of the selected images, or asks for a selection. */
public class ShareSelectedListener implements View.OnClickListener {
  public final FileViewActivity activity;

  public ShareSelectedListener(FileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    List<String> listPaths = new ArrayList<>();
    // Flags and media share indexes, so flag i selects media item i. A null flag counts as
    // unselected.
    for (int i = 0; i < FileViewActivity.getAdapter(activity).getSelectedFlags().size(); i++) {
      if (FileViewActivity.getAdapter(activity).getSelectedFlags().get(i)!=null &&
          FileViewActivity.getAdapter(activity).getSelectedFlags().get(i)) {
        listPaths.add(FileViewActivity.getAdapter(activity).getMediaList().get(i).getPath());
      }
    }

    // With no selection nothing is shared and the user only gets a prompt.
    if (listPaths.size()>0) {
      // The subject is empty and a fixed caption goes with the images; shareMultipleImages puts
      // them in EXTRA_SUBJECT and EXTRA_TEXT, and any folder path expands to the images inside it.
      ShareHelper.shareMultipleImages(activity, "", "Scanend Images:", listPaths);
    } else {
      Toast.makeText(activity, "Please select any image", Toast.LENGTH_SHORT).show();
    }
  }
}
