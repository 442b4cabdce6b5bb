/*
 * Thumbnail version of the selectable list, inflated from R.layout.adapter_list, that fills the
 * image1 view of each row. A bind first detaches whatever loader last targeted the reused
 * ImageView. It then uses a cached bitmap, retargets a pending loader for the same file, or starts
 * a new ThumbnailLoader on the AsyncTask thread pool. The two maps keep loaders findable both by
 * view and by file.
 */
package camera.scanner.v3.home.adapters.list;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.microapps.scanner.R;

import app.files.tasks.ThumbnailLoader;
import app.home.impl.HomeFragmentImpl;
import app.scanner.core.util.BitmapCache;
import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbnailListAdapter extends SelectableListAdapter {
    public final BitmapCache thumbnailCache;
    public Map<ImageView, ThumbnailLoader> loadingTasksByView = new HashMap();
    /**
     * Loaders waiting for a view, keyed by file; an entry moves into loadingTasksByView when a row
     * for that file is bound.
     */
    public Map<File, ThumbnailLoader> pendingTasksByFile = new HashMap();

    public ThumbnailListAdapter(Context context, List<File> list, BitmapCache certImageCache, ItemSelectionHandler itemSelectionHandler, HomeFragmentImpl selectionManager) {
        super(context, R.layout.adapter_list, list, itemSelectionHandler, selectionManager);
        this.thumbnailCache = certImageCache;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        ViewHolder viewHolder = (ViewHolder) view2.getTag();
        File item = getItem(i);
        ImageView certImageView = (ImageView) viewHolder.findView(R.id.image1);
        if (this.loadingTasksByView.containsKey(certImageView)) {
            this.loadingTasksByView.get(certImageView).setImageView((ImageView) null);
            this.loadingTasksByView.remove(certImageView);
        }
        // A cache hit draws immediately and registers no loader for this view.
        if (this.thumbnailCache.get(item) != null) {
            certImageView.setImageBitmap(this.thumbnailCache.get(item));
        } else if (this.pendingTasksByFile.containsKey(item)) {
            ThumbnailLoader task = this.pendingTasksByFile.get(item);
            task.setImageView(certImageView);
            this.loadingTasksByView.put(certImageView, task);
            this.pendingTasksByFile.remove(item);
        } else {
            // The loader receives the view and the cache; THREAD_POOL_EXECUTOR lets several rows
            // load at once instead of queuing on AsyncTask's serial default.
            ThumbnailLoader task = (ThumbnailLoader) new ThumbnailLoader(certImageView, this.thumbnailCache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{item});
            this.loadingTasksByView.put(certImageView, task);
        }
        return view2;
    }
}
