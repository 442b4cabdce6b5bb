/*
 * Produces a bitmap for one file in the background, taking it from BitmapCache when present and
 * otherwise loading it with AppUtil.loadBitmap. The result is shown in the bound ImageView, which
 * shows the placeholder while loading and when loading fails. Any bitmap obtained, including on
 * cancel, is written back to the cache under that file.
 */
package app.files.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import app.scanner.core.util.BitmapCache;

import java.io.File;

public class ThumbnailLoader extends AsyncTask<File, Void, Bitmap> {

    public ImageView imageView;
    public final BitmapCache cache;
    /**
     * Assigned in doInBackground and read later by onPostExecute and onCancelled as the cache key.
     */
    public File file;

    public ThumbnailLoader(final ImageView iv, BitmapCache cache) {
        this.imageView = iv;
        this.cache = cache;
    }

    @Override
    public Bitmap doInBackground(File... resultsParent) {
        file = resultsParent[0];
        try {
            Bitmap bitmap = cache.get(file);
            return bitmap == null ? AppUtil.loadBitmap(file) : bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(final Bitmap comp) {

        super.onPostExecute(comp);
        if (comp == null) {
            if (imageView != null)
                imageView.setImageResource(R.drawable.placeholder);
        } else {
            cache.put(file, comp);
            if (imageView != null)
                imageView.setImageBitmap(comp);
        }
    }

    @Override
    public void onCancelled(Bitmap bitmap) {
        // AsyncTask calls this instead of onPostExecute after a cancel, so a bitmap already
        // produced is still cached.
        if (bitmap != null){
            cache.put(file, bitmap);
        }
        super.onCancelled(bitmap);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (imageView != null)
            imageView.setImageResource(R.drawable.placeholder);
    }

    /**
     * Rebinds the target view, for example when a list row is reused, so the result lands in the
     * new view; passing null means the result only updates the cache.
     */
    public void setImageView(ImageView imageView){
        this.imageView = imageView;
        if (imageView != null)
            imageView.setImageResource(R.drawable.placeholder);
    }
}
