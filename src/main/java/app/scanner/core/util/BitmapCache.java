/*
 * The limit and sizeOf use the same unit, bytes. A 256 MB heap gives a limit of 33554432 bytes,
 * and a 1000×1000 ARGB_8888 thumbnail counts as 4000000 bytes.
 */
package app.scanner.core.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Thumbnails by file, least recently used dropped first; sizes are counted in bytes, up to an
 * eighth of the heap.
 */
public class BitmapCache extends LruCache<File, Bitmap> {

    public BitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(File key, Bitmap value) {
        return value.getByteCount();
    }
}
