/*
 * Callback ImageSaver runs after a gallery export; it shows an "Exported To Gallery" toast on the
 * menu's activity and prints the saved Uri.
 */
package app.scanner.ui.handlers;

import android.net.Uri;
import android.widget.Toast;

import app.rotation.ImageSaver;

/** Called after exporting an image to gallery. */
public class GalleryExportListener implements ImageSaver.SaveCallback {
  public final LandingMenuListener menuListener;

  public GalleryExportListener(LandingMenuListener menuListener) {
    this.menuListener = menuListener;
  }

  @Override
  public void onSaved(Uri savedFileUri) {
    Toast.makeText(menuListener.activity, "Exported To Gallery", Toast.LENGTH_SHORT).show();
    System.out.println("1128  " + savedFileUri);
  }
}
