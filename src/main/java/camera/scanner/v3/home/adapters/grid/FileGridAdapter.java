/*
 * Binds each File into a grid cell showing its name, last-modified date, a tag label read from
 * TagDatabase by path and, for folders, an image count in parentheses. getView reuses a recycled
 * cell or inflates one through createView. createView stores a ViewHolder as the view tag and
 * applies the font. Every later lookup goes through that holder, so cells must come from
 * createView.
 */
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

public class FileGridAdapter extends FontArrayAdapter<File> {
    public final int layoutRes;
    public final ItemSelectionHandler listener;
    /**
     * Opened once from the constructor's context and queried by file path on each bind.
     */
    public TagDatabase tagNameResolver;

    public FileGridAdapter(Context context, int i, List<File> list, ItemSelectionHandler itemSelectionHandler) {
        super(context, i, list);
        this.layoutRes = i;
        this.listener = itemSelectionHandler;
        this.tagNameResolver = new TagDatabase(context);
    }

    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String tag;
        if (view == null) {
            view = createView(viewGroup);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        File item = getItem(i);
        TextView textView = (TextView) viewHolder.findView(R.id.nameView);
        TextView textView2 = (TextView) viewHolder.findView(R.id.time);
        TextView textView3 = (TextView) viewHolder.findView(R.id.tagView);
        TextView textView4 = (TextView) viewHolder.findView(R.id.totalImage);
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.findView(R.id.tagParent);
        // The isEmpty check below needs a non-null string here; an empty one hides the whole tag
        // area.
        tag = this.tagNameResolver.getTag(item.getPath());
        textView.setText(item.getName());
        textView2.setText(AppUtil.formatDate(item.lastModified()));
        // Both branches set visibility, so a recycled cell never keeps the tag state of another file.
        if (tag.isEmpty()) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            textView3.setText(tagNameResolver.getTag(item.getPath()));
        }
        // Cleared first so a recycled cell that showed a folder count shows nothing for a plain
        // file; a folder with 3 images shows "(3)".
        textView4.setText("");
        if (item.isDirectory()) {
            textView4.setText("(" + AppUtil.getImageCount(item) + ")");
        }
        return view;
    }

    public View createView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false because the AdapterView adds the returned view itself.
        View inflate = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutRes(), viewGroup, false);
        inflate.setTag(new ViewHolder(inflate));
        applyFont(inflate);
        return inflate;
    }
}
