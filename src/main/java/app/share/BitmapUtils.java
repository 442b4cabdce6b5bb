/*
 * Thin wrappers over MediaStore and Settings.Secure for the scan screens. insertIntoMediaStore
 * builds each stored image's title from the device identifier and the current time.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.IOException;

/**
 * Bitmap helpers of the scan screens: load from a uri, store in the media store, and the
 * identifier of this device.
 */
public class BitmapUtils {

    /**
     * Decodes the full image behind the uri through the content resolver. Any read failure reaches
     * the caller as IOException.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /**
     * Adds the bitmap to the device's images. Returns null when the media store refuses it.
     */
    public static Uri insertIntoMediaStore(Context context, Bitmap bitmap) {
        // The title joins a fixed prefix, the device identifier and the epoch milliseconds with
        // underscores, so two inserts in the same millisecond share a title. The description
        // argument is null.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "SCAM_" + getDeviceIdentifier(context) + "_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }

    /**
     * The ANDROID_ID of this device, part of the names of the scans it makes.
     */
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
