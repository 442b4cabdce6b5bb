/*
 * Does the cropper's file and bitmap work and reports each result through a CropCallback instead
 * of a return value. handleAction with id 4 creates the shared temporary output file that
 * rotateOutput and clearOutput later read, so it must run before them. rotateFromPath and
 * loadFromIntent load an image from a path or from a picked content URI, and saveCroppedBitmap
 * writes the final JPEG. Most failures are caught and then only logged or shown as a toast, with
 * no callback; loadFromIntent's catch is the exception, reporting null.
 */
package app.cropper.impl;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;

import java.io.File;
import java.io.FileOutputStream;

public class CropImpl {
    /**
     * Temporary output file, set only by handleAction case 4; before that it is null, so
     * clearOutput deletes nothing and rotateOutput only logs an exception.
     */
    public File outputFile;

    /**
     * Result sink; rotateFromPath reports through onImageRotated and rotateOutput through
     * onRotatedBitmap, so a receiver can tell the two rotations apart.
     */
    public interface CropCallback {
        void onUriSaved(Uri uri);
        void onImageRotated(Bitmap bitmap);
        void onRotatedBitmap(Bitmap bitmap);
        void onBitmapLoaded(Bitmap bitmap);
        void onRetake();
        void onFileReady(File file);
    }

    /**
     * Makes a missing callback fail at once with IllegalArgumentException instead of a later
     * NullPointerException; rotateOutput is the only callback-taking operation here that skips it.
     */
    public final void checkCallback(CropCallback cropCallback) {
        if (cropCallback == null) {
            throw new IllegalArgumentException("CroppingImpl.CroppingImplCallback interface is not initialized in the presenter");
        }
    }

    public void clearOutput() {
        deleteRecursive(outputFile);
    }

    /**
     * Decodes through AppUtil.decodeScaledBitmap with the argument 512 and turns any exception
     * into null, so callers need only a null check.
     */
    public final Bitmap getBitmap(String filePath) {
        try {
            File fileResult = new File(filePath);
            Bitmap resultBitmap = AppUtil.decodeScaledBitmap(fileResult, 512);
            return resultBitmap;
        } catch (Exception e) {
            return null;
        }
    }

  /**
   * Deletes depth-first, children before their directory, because a directory must be empty to
   * delete. The non-short-circuit & keeps deleting the remaining children after one fails, while
   * the result still ends false. Returns false for null or a missing path.
   */
  public final boolean deleteRecursive(File fileOrDirectory) {
      System.out.println("");
      if (fileOrDirectory != null && fileOrDirectory.exists()) {
          boolean result = true;
          if (fileOrDirectory.isDirectory()) {
              for (File child : fileOrDirectory.listFiles()) {
                  result = result & deleteRecursive(child);
              }
              result = result & fileOrDirectory.delete();
          } else if (fileOrDirectory.isFile()) {
              result = fileOrDirectory.delete();
          }
          return result;
      }
      return false;
  }

    public void handleAction(CropCallback cropCallback, int actionId) {
        checkCallback(cropCallback);
        // 4: prepare the temporary output file, 5: retake
        switch (actionId) {
            case 4:
                File parent_directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".CamScannerTemp");
                if (!parent_directory.exists()) {
                    parent_directory.mkdir();
                }
                // The name is fixed, so every preparation points at the same file.
                outputFile = new File(parent_directory, "scanner.png");
                cropCallback.onFileReady(outputFile);
                break;
            case 5:
                cropCallback.onRetake();
                break;
        }
    }

    /**
     * Re-reads the prepared output file, rotates it upright from its EXIF orientation and reports
     * through onRotatedBitmap.
     */
    public void rotateOutput(CropCallback cropCallback) {
        File imageFile = outputFile;
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure-rotation tags change the angle; a normal, missing or mirrored
            // orientation keeps 0 and yields an unrotated copy.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            final Bitmap bitmapSource = BitmapFactory.decodeFile(imageFile.getPath(),
                    null);

            if (bitmapSource != null) {
                // Example: a 4000x3000 image tagged ROTATE_90 gives rotate 90, and createBitmap
                // with that matrix returns a 3000x4000 bitmap; the last argument turns on
                // filtering.
                Bitmap bitmapDestination = Bitmap.createBitmap(bitmapSource, 0, 0,
                        bitmapSource.getWidth(), bitmapSource.getHeight(), matrix, true);
                cropCallback.onRotatedBitmap(bitmapDestination);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same EXIF rotation as rotateOutput but on a path the caller gives; it checks the callback
     * first, reports through onImageRotated, and only prints errors.
     */
    public void rotateFromPath(CropCallback cropCallback, String path) {
        checkCallback(cropCallback);
        File imageFile = new File(path);
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            final Bitmap bitmapSource = BitmapFactory.decodeFile(imageFile.getPath(),
                    null);

            if (bitmapSource != null) {
                Bitmap bitmapDestination = Bitmap.createBitmap(bitmapSource, 0, 0,
                        bitmapSource.getWidth(), bitmapSource.getHeight(), matrix, true);
                cropCallback.onImageRotated(bitmapDestination);
            }

        } catch (Exception e) {
            System.out.println("exception handle retake image " + e);
        }
    }

    /**
     * Resolves the picked URI to a file path through MediaStore's DATA column, then decodes that
     * path scaled through getBitmap.
     */
    public void loadFromIntent(CropCallback cropCallback, Intent data) {
        checkCallback(cropCallback);
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            ContentResolver contentResolver = MainApplication.getContext().getContentResolver();
            cursor = contentResolver.query(uri, filePathColumn, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
                String imgPath = cursor.getString(columnIndex);
                cursor.close();
                // A path that decodes to nothing shows a toast and sends no callback, unlike the
                // catch below, which reports null.
                if (getBitmap(imgPath) != null) {
                    cropCallback.onBitmapLoaded(getBitmap(imgPath));
                } else {
                    Toast.makeText(MainApplication.getContext(), "BitMap is not found", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // The cursor is closed here too because the close inside the try is skipped when an
            // exception comes before it.
            if (cursor != null) cursor.close();
            Toast.makeText(MainApplication.getContext(), "File does not exits!!", Toast.LENGTH_SHORT).show();
            cropCallback.onBitmapLoaded(null);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a hidden folder under Pictures, names it by
     * the current millisecond, and reports its file URI only after the write succeeds.
     */
    public void saveCroppedBitmap(CropCallback cropCallback, Bitmap bitmap) {
        checkCallback(cropCallback);

        String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(mPath + "/.CAM_SCAN_CROP_3");
        file.mkdirs();
        mPath = System.currentTimeMillis() + ".jpg";
        File fileCroppedImage = new File(file, mPath);

        // This matters only when a file with the same millisecond name already exists.
        if (fileCroppedImage.exists()) {
            fileCroppedImage.delete();
        }
        try (FileOutputStream out = new FileOutputStream(fileCroppedImage)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            cropCallback.onUriSaved(Uri.fromFile(fileCroppedImage));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
