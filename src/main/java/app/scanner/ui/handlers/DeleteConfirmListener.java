/*
 * Positive-button handler for the delete dialog. It deletes the activity's current image file
 * through ShareHelper, then finishes the activity.
 */
package app.scanner.ui.handlers;

import android.content.DialogInterface;
import android.net.Uri;

import com.fennera.scanner.activity.LandingActivity_V3;

import java.io.File;

import app.share.ShareHelper;

/** Confirms deletion of the current image. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final LandingMenuListener menuListener;

  public DeleteConfirmListener(LandingMenuListener menuListener) {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    Uri imageUri = Uri.parse(LandingActivity_V3.getImagePath(menuListener.activity));
    File imgFile = new File(imageUri.getPath());
    ShareHelper.deleteMediaFile(menuListener.activity, imgFile);
    menuListener.activity.finish();
  }
}
