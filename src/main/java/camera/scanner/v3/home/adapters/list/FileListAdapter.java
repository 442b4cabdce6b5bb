/*
 * Binds each File into a list row with its name, last-modified date, a tag label from TagDatabase
 * and, for folders, an image count. Rows are inflated through createView with a ViewHolder tag and
 * the adapter font. getLayoutRes takes the position but returns the same layout for every row, and
 * createView passes the position through to it. Folders whose image count is zero get a delete
 * call during binding. deleteRecursively removes a whole tree depth-first.
 */
package camera.scanner.v3.home.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import camera.scanner.v3.home.adapters.FontArrayAdapter;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import h.d.a.database.TagDatabase;

import java.io.File;
import java.util.List;

/**
 * List adapter that works like the grid one. One difference: an empty folder is deleted from disk
 * while its row is being bound.
 */
public class FileListAdapter extends FontArrayAdapter<File> {
    public final ItemSelectionHandler listener;
    public TagDatabase tagNameResolver;
    public final int layoutRes;

    public FileListAdapter(Context context, int layoutRes, List<File> files, ItemSelectionHandler itemSelectionHandler) {
        super(context, layoutRes, files);
        this.layoutRes = layoutRes;
        this.listener = itemSelectionHandler;
        this.tagNameResolver = new TagDatabase(context);
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. listFiles returns null
     * for a plain file or an unreadable path, which ends the recursion there. Each delete's
     * boolean result is ignored.
     */
    public static void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File file2 : files) {
                deleteRecursively(file2);
            }
        }
        file.delete();
    }

    public View createView(int i, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutRes(i), viewGroup, false);
        inflate.setTag(new ViewHolder(inflate));
        applyFont(inflate);
        return inflate;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String tag;
        // A fresh TagDatabase is opened from the current context on every bind, replacing the one
        // built in the constructor.
        tagNameResolver = new TagDatabase(getContext());

        if (view == null) {
            view = createView(i, viewGroup);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        File item = getItem(i);
        TextView textView = (TextView) viewHolder.findView(R.id.nameView);
        TextView textView2 = (TextView) viewHolder.findView(R.id.time);
        TextView textView3 = (TextView) viewHolder.findView(R.id.tagView);
        TextView textView4 = (TextView) viewHolder.findView(R.id.totalImage);
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.findView(R.id.tagParent);
        tag = tagNameResolver.getTag(item.getPath());


        textView.setText(item.getName());
        textView2.setText(AppUtil.formatDate(item.lastModified()));
        if (tag.isEmpty()) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            textView3.setText(tagNameResolver.getTag(item.getPath()));
        }
        // Cleared first so a reused row never keeps a folder count; a folder with 5 images shows
        // "(5)".
        textView4.setText("");
        if (item.isDirectory()) {
            int count = AppUtil.getImageCount(item);
            // A folder without images shows no count; File.delete removes it only when it is empty.
            if (count == 0) {
                // The row is still returned and shown for this bind whether or not the folder was
                // removed.
                item.delete();
            } else {
                textView4.setText("(" + count + ")");

            }
        }
        return view;
    }

    public int getLayoutRes(int i) {
        return this.layoutRes;
    }

}
