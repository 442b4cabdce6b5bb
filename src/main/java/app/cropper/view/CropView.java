/*
 * Receives the cropper results the presenter forwards: loaded, rotated and saved images, the
 * prepared output file, and retake requests.
 */
package app.cropper.view;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public interface CropView {
    void onUriSaved(Uri uri);
    void onImageRotated(Bitmap bitmap);
    void onRotatedBitmap(Bitmap bitmap);
    void onBitmapLoaded(Bitmap bitmap);
    void onRetake();
    void onFileReady(File file);
}
