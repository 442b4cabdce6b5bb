/*
 * Handles the popup menu for the image that LandingActivity_V3.getImagePath reports. Gallery
 * export decodes the file and hands it to ImageSaver, which reports back through
 * GalleryExportListener. PDF export defers to the activity's save dialog. Create shortcut decodes
 * the image, scales it and passes it to the activity. Delete opens a dialog whose OK and Cancel
 * buttons are DeleteConfirmListener and DeleteCancelListener. Every item, unknown ones included,
 * returns true, so the click counts as handled.
 */
package app.scanner.ui.handlers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;
import android.support.v7.app.AlertDialog;

import com.fennera.scanner.activity.LandingActivity_V3;
import com.microapps.scanner.R;

import java.io.File;
import java.io.IOException;

import app.rotation.ImageSaver;

/**
 * Handles menu actions for LandingActivity_V3.
 */
public class LandingMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final LandingActivity_V3 activity;

  public LandingMenuListener(LandingActivity_V3 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.export_gallery:
        ImageSaver imageSaver = new ImageSaver(activity);
        try {
          // The image is decoded in full and saved as PNG into "mToolScanner", named by the
          // current millis, for example "1700000000000.png". If decoding throws, a toast says so.
          imageSaver.saveImage(MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
              Uri.fromFile(new File(LandingActivity_V3.getImagePath(activity)))), "mToolScanner",
              System.currentTimeMillis() + ".png", new GalleryExportListener(this));
        } catch (IOException e) {
          e.printStackTrace();
          Toast.makeText(activity, "Export Failed", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.export_pdf:
        LandingActivity_V3.invokeShowSaveDialog(activity);
        break;
      case R.id.create_shortcut:
        System.out.println("1146 1");
        Bitmap img = null;
        try {
          img = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
              Uri.fromFile(new File(LandingActivity_V3.getImagePath(activity))));
          // The image is forced to 100 by 100 pixels whatever its shape, for example 400 by 300
          // becomes 100 by 100, and the false flag turns off filtering while scaling.
          img = Bitmap.createScaledBitmap(img, 100, 100, false);
          LandingActivity_V3.createShortcutWith(activity, img);
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
      case R.id.delete:
        showDeleteDialog();
        break;
      default:
    }
    return true;
  }

  /**
   * A new dialog is built on each call; OK deletes the file and finishes the activity, and Cancel
   * just closes the dialog.
   */
  private void showDeleteDialog() {
    AlertDialog.Builder alertDialog =
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
    alertDialog.setTitle("Delete");
    alertDialog.setMessage("Are you sure you want to delete this file");

    alertDialog.setPositiveButton("OK", new DeleteConfirmListener(this));
    alertDialog.setNegativeButton("Cancel", new DeleteCancelListener(this));
    alertDialog.show();
  }
}
