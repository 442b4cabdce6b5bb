/*
 * Runs on the calling thread: it creates the folder, writes the bitmap at quality 100, asks the
 * media scanner to index the file, and only then calls back with a file Uri.
 */
package app.rotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap into a folder under the public Pictures directory, makes it known to the
 * gallery and hands the new file's Uri to a SaveCallback. A name ending in ".png" is written as
 * PNG, any other as JPEG.
 */
public class ImageSaver {

    public interface SaveCallback {
        void onSaved(Uri uri);
    }

    public Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    /**
     * Saves synchronously, so the file exists when this returns. The callback is not called when
     * the write fails.
     */
    public void saveImage(Bitmap bitmap, String dirUnderPictures, String fileName, SaveCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirUnderPictures);
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // real failure shows up when the stream is opened.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // The check ignores case: "Scan.PNG" is saved as PNG, while "scan.jpg" or a bare "scan" is
        // saved as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value of 100.
            bitmap.compress(format, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // scanFile is given no callback and indexes in the background, so the gallery may list the
        // file only after onSaved has run.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        callback.onSaved(Uri.fromFile(file));
    }
}
