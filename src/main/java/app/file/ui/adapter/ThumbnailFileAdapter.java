/*
 * Adds thumbnails to selectable file rows. A bitmap comes from the shared BitmapCache when
 * present; otherwise a ThumbnailLoader loads it on AsyncTask's thread pool. Two maps track
 * loaders: taskByView by the ImageView a loader is filling, and taskByFile by file for loaders
 * waiting to be reattached. Each getView call first unhooks the row's ImageView from any earlier
 * loader, then uses the cache, a waiting loader or a new one.
 */
package app.file.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.microapps.scanner.R;

import app.files.tasks.ThumbnailLoader;
import app.scanner.core.util.BitmapCache;
import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Shows thumbnails for the given files, loading the uncached ones asynchronously.
 */

public class ThumbnailFileAdapter extends SelectableFileAdapter {
    public final BitmapCache thumbnailCache;
    public int[] pendingIndices;
    public Map<ImageView, ThumbnailLoader> taskByView = new HashMap<>();
    public Map<File, ThumbnailLoader> taskByFile = new HashMap<>();

    public ThumbnailFileAdapter(Context context,
                                List<File> mFiles,
                                BitmapCache cache, ItemSelectionHandler helper,
                                Object selectionProvider) {
        super(context, R.layout.file_view_row, mFiles , helper, selectionProvider);
        this.thumbnailCache = cache;
        // Each file gets one slot, and every slot starts at -1.
        pendingIndices = new int[mFiles.size()];
        for (int i = 0; i < pendingIndices.length; i++) {
            pendingIndices[i] = -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listView = super.getView(position, convertView, parent);

        ViewHolder holder = (ViewHolder) listView.getTag();
        File file  = getItem(position);

        ImageView fileView = (ImageView)holder.findView(R.id.iv_fileView);

        // Detach a recycled view from the task it was loading for.
        if (taskByView.containsKey(fileView)) {
            // Clearing the loader's view and dropping the mapping stops a loader started for an
            // earlier row from staying tied to this reused ImageView.
            ThumbnailLoader oldTask = taskByView.get(fileView);
            oldTask.setImageView(null);
            taskByView.remove(fileView);
        }

        // On a cache hit the bitmap is set directly, and no loader is started or tracked for this
        // view.
        if (thumbnailCache.get(file) != null) {
            fileView.setImageBitmap(thumbnailCache.get(file));
        } else if (taskByFile.containsKey(file))  {
            // A waiting loader for this file gets the current ImageView and moves from taskByFile
            // to taskByView, so no second load starts for the same file.
            ThumbnailLoader task = taskByFile.get(file);
            task.setImageView(fileView);
            taskByView.put(fileView,task);
            taskByFile.remove(file);
        } else {

            // With no cached bitmap and no waiting loader, a new loader gets the view and the
            // cache and runs on the shared pool, so several rows can load in parallel.
            ThumbnailLoader task = new ThumbnailLoader(fileView, thumbnailCache);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,file);
            taskByView.put(fileView , task);
        }

        return listView;
    }
}
