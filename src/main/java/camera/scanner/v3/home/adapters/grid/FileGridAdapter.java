package camera.scanner.v3.home.adapters.grid;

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
 * Grid adapter that shows name, modification date and tag for each file, plus an image count for
 * folders. Tags are looked up in TagDatabase by path.
 */
public class FileGridAdapter extends FontArrayAdapter<File> {
    public final int layoutRes;
    public final ItemSelectionHandler listener;
    public TagDatabase tagDatabase;

    public FileGridAdapter(Context context, int layoutRes, List<File> files, ItemSelectionHandler listener) {
        super(context, layoutRes, files);
        this.layoutRes = layoutRes;
        this.listener = listener;
        this.tagDatabase = new TagDatabase(context);
    }

    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        String tag;
        // Recycled views already carry a ViewHolder tag. Only fresh views are inflated, and
        // createView sets their tag.
        if (view == null) {
            view = createView(parent);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        File item = getItem(position);
        TextView nameView = (TextView) viewHolder.findView(R.id.nameView);
        TextView timeView = (TextView) viewHolder.findView(R.id.time);
        TextView tagView = (TextView) viewHolder.findView(R.id.tagView);
        TextView countView = (TextView) viewHolder.findView(R.id.totalImage);
        RelativeLayout tagLayout = (RelativeLayout) viewHolder.findView(R.id.tagParent);
        tag = this.tagDatabase.getTag(item.getPath());
        nameView.setText(item.getName());
        timeView.setText(AppUtil.formatDate(item.lastModified()));
        // Both branches set visibility, so a recycled cell never keeps the tag state of another
        // file.
        if (tag.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagView.setText(tagDatabase.getTag(item.getPath()));
        }
        countView.setText("");
        if (item.isDirectory()) {
            // A folder with 3 images shows "(3)".
            countView.setText("(" + AppUtil.getImageCount(item) + ")");
        }
        return view;
    }

    /**
     * Inflates without attaching to the parent, because AdapterView adds child views itself. The
     * font is applied once per inflated view, not on every bind.
     */
    public View createView(ViewGroup parent) {
        View itemView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutRes(), parent, false);
        itemView.setTag(new ViewHolder(itemView));
        applyFont(itemView);
        return itemView;
    }
}
