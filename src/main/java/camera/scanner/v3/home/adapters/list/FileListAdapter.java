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
    public TagDatabase tagDatabase;
    public final int layoutRes;

    public FileListAdapter(Context context, int layoutRes, List<File> files, ItemSelectionHandler listener) {
        super(context, layoutRes, files);
        this.layoutRes = layoutRes;
        this.listener = listener;
        this.tagDatabase = new TagDatabase(context);
    }

    /**
     * Children are deleted before the folder itself, because File.delete removes only empty
     * directories.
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

    /**
     * The position is passed to getLayoutRes so a subclass could choose a layout per row. Here it
     * always returns the same resource.
     */
    public View createView(int position, ViewGroup parent) {
        View itemView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutRes(position), parent, false);
        itemView.setTag(new ViewHolder(itemView));
        applyFont(itemView);
        return itemView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        String tag;
        // A new TagDatabase is created on every bind, replacing the one made in the constructor.
        tagDatabase = new TagDatabase(getContext());

        if (view == null) {
            view = createView(position, parent);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        File item = getItem(position);
        TextView nameView = (TextView) viewHolder.findView(R.id.nameView);
        TextView timeView = (TextView) viewHolder.findView(R.id.time);
        TextView tagView = (TextView) viewHolder.findView(R.id.tagView);
        TextView countView = (TextView) viewHolder.findView(R.id.totalImage);
        RelativeLayout tagLayout = (RelativeLayout) viewHolder.findView(R.id.tagParent);
        tag = tagDatabase.getTag(item.getPath());


        nameView.setText(item.getName());
        timeView.setText(AppUtil.formatDate(item.lastModified()));
        // Visibility is set in both branches, so a recycled row never keeps another file's tag.
        if (tag.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagView.setText(tagDatabase.getTag(item.getPath()));
        }
        countView.setText("");
        if (item.isDirectory()) {
            int count = AppUtil.getImageCount(item);
            // A folder without images shows no count; File.delete removes it only when it is empty.
            if (count == 0) {
                item.delete();
            } else {
                // A folder with 4 images shows "(4)".
                countView.setText("(" + count + ")");

            }
        }
        return view;
    }

    public int getLayoutRes(int position) {
        return this.layoutRes;
    }

}
