/*
 * Adds selection highlighting on top of FileGridAdapter. After the base binding, the cell's parent
 * layout is painted with the selection color when the file is in the fragment's selected set, and
 * white otherwise.
 */
package camera.scanner.v3.home.adapters.grid;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.microapps.scanner.R;

import app.home.impl.HomeFragmentImpl;
import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.util.List;

public class SelectableGridAdapter extends FileGridAdapter {
    public HomeFragmentImpl selectionManager;
    public List<File> files;

    public SelectableGridAdapter(Context context, int layoutRes, List<File> files, ItemSelectionHandler listener, HomeFragmentImpl selectionManager) {
        super(context, layoutRes, files, listener);
        this.selectionManager = selectionManager;
        this.files = files;
    }

    public List<File> getFiles() {
        return files;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        File item = getItem(i);
        RelativeLayout relativeLayout = (RelativeLayout) ((ViewHolder) view2.getTag()).findView(R.id.parent);
        // Both branches set a color, so a recycled cell drops the highlight of the file it showed
        // before.
        if (isSelected(item)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), R.color.selection_color));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), android.R.color.white));
        }
        return view2;
    }

    /**
     * A null selection set counts as nothing selected; contains relies on File equality, which
     * compares abstract paths, so a different File object with the same path still matches.
     */
    public boolean isSelected(File file) {
        return selectionManager.getSelectedFiles() != null && selectionManager.getSelectedFiles().contains(file);
    }
}
