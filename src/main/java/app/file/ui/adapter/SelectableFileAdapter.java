/*
 * Adds a selection overlay and an optional icon click to file list rows. The constructor keeps the
 * selection provider as a FileActivityImpl or a DriveImpl, depending on its runtime type.
 * isSelected then asks whichever one was kept whether a file is in its selected set. Each getView
 * call recomputes the overlay from that set, so a selection change appears once rows are redrawn.
 */
package app.file.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.microapps.scanner.R;

import app.drive.model.DriveImpl;
import app.file.presenter.FileActivityImpl;
import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * Takes the selection either from a FileActivityImpl or from a DriveImpl.
 */

public class SelectableFileAdapter extends FileListAdapter {

    public FileActivityImpl fileImpl;
    public DriveImpl driveImpl;

    /**
     * Stays null unless set from outside; while it is null, getView attaches no icon click
     * handler.
     */
    public ItemClickListener itemClickListener = null;

    public interface ItemClickListener{
        void onFileClick(File item, int pos);
    }

    public SelectableFileAdapter(Context context,
                                 int textViewResourceId,
                                 List<File> filesList ,
                                 ItemSelectionHandler selectionHelper,
                                 Object selectionProvider) {
        super(context,textViewResourceId,filesList , selectionHelper);
        // FileActivityImpl is checked first, and at most one of the two fields is set.
        if(selectionProvider instanceof FileActivityImpl)
            this.fileImpl = (FileActivityImpl) selectionProvider;
        else if(selectionProvider instanceof DriveImpl)
            this.driveImpl = (DriveImpl) selectionProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);
        File mFile = getItem(position);
        ViewHolder holder=(ViewHolder)rowView.getTag();
        ImageView fileView = (ImageView)holder.findView(R.id.iv_fileView);
        RelativeLayout rl = (RelativeLayout) holder.findView(R.id.rl);
        // The overlay is set in both directions on every call, because a recycled row may still
        // show the previous item's state.
        if (isSelected(mFile)) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
        if (itemClickListener != null){
            fileView.setBackgroundResource(R.drawable.cam_scan_icon);
            // The lambda captures this row's file and position. Re-binding a recycled row replaces
            // the handler with one for the new item.
            fileView.setOnClickListener(v -> itemClickListener.onFileClick(mFile, position));
        }

        return rowView;
    }

    public boolean isSelected(File file){
        boolean selected = false;
        // A FileActivityImpl provider takes precedence when present, and a null selected set
        // counts as not selected.
        if(fileImpl!=null)
            selected = (fileImpl.getSelectedFiles()!= null && fileImpl.getSelectedFiles().contains(file));
        else
            selected = (driveImpl.getSelectedFiles()!= null && driveImpl.getSelectedFiles().contains(file));
        return selected;
    }
}
