/*
 * Adds selection highlighting and an optional per-row click action to the list adapter. After the
 * base binding, the rl layout is colored by membership in the fragment's selected files. When
 * itemClickListener is set, the iv_total_image view gets a selector background and a click
 * listener that reports the row's file.
 */
package camera.scanner.v3.home.adapters.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.microapps.scanner.R;

import app.home.impl.HomeFragmentImpl;
import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.util.List;

public class SelectableListAdapter extends FileListAdapter {
    /**
     * Null by default, so rows get no click handler; it only affects rows bound after it is set.
     */
    public ItemClickCallback itemClickListener = null;
    public List<File> files;
    public HomeFragmentImpl selectionManager;

    public SelectableListAdapter(Context context, int i, List<File> list, ItemSelectionHandler itemSelectionHandler, HomeFragmentImpl selectionHandlingFragment) {
        super(context, i, list, itemSelectionHandler);
        this.files = list;
        this.selectionManager = selectionHandlingFragment;
    }

    public List<File> getFiles() {
        return this.files;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        File item = getItem(i);
        ViewHolder viewHolder = (ViewHolder) view2.getTag();
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.findView(R.id.rl);
        ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_total_image);
        if (isSelected(item)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), R.color.selection_color));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), android.R.color.white));
        }
        if (itemClickListener != null) {
            imageView.setBackgroundResource(R.drawable.selector_list_item);
            // The lambda captures this bind's file, and setting a listener on each bind replaces
            // the one left on a recycled row.
            imageView.setOnClickListener(v -> { itemClickListener.onSelect(item); });
        }
        return view2;
    }

    /**
     * A null selection set counts as no selection; contains uses File equality, which compares
     * paths.
     */
    public boolean isSelected(File file) {
        return selectionManager.getSelectedFiles() != null && selectionManager.getSelectedFiles().contains(file);
    }

    public interface ItemClickCallback {
        void onSelect(File item);
    }
}
