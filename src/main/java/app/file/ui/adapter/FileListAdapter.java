/*
 * Fills file list rows with each file's last-modified date and a readable size. Rows are inflated
 * from one layout resource and tagged with a ViewHolder, so getView here and in subclasses can
 * find child views on recycled rows. Subclasses can override getLayoutRes and createView to change
 * how rows are made.
 */
package app.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import camera.scanner.v3.home.adapters.FontArrayAdapter;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import app.scanner.core.util.ItemSelectionHandler;
import app.scanner.core.util.ViewHolder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class FileListAdapter extends FontArrayAdapter<File> {

    public final int itemLayoutRes;
    public final ItemSelectionHandler selectionHelper;

    public FileListAdapter(Context context, int textViewResourceId, List<File> objects, ItemSelectionHandler helper) {
        super(context, textViewResourceId, objects);
        itemLayoutRes = textViewResourceId;
        this.selectionHelper = helper;
    }

    /**
     * The unit comes from the base-1024 logarithm. For 1536 bytes the ratio is about 1.06,
     * truncated to 1, giving 1536/1024 = 1.5 and the text "1.5 KB". Sizes of zero or below print
     * "0", which also keeps Math.log10 away from non-positive input; this includes the 0 that
     * File.length returns for a missing file.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public int getLayoutRes(int position){
        return itemLayoutRes;
    }

    public View createView(int position  , ViewGroup parent){
        LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resId = getLayoutRes(position);
        View rowView = inflater.inflate(resId, parent, false);
        rowView.setTag(new ViewHolder(rowView));
        applyFont(rowView);
        return  rowView;
    }

    /**
     * A recycled convertView is reused as is, so it must already carry the ViewHolder tag set by
     * createView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView=convertView;
        if(convertView == null){
            rowView = createView(position , parent);
        }
        ViewHolder holder=(ViewHolder)rowView.getTag();
        File parentFile = getItem(position);
        TextView size = (TextView)holder.findView(R.id.tv_size);
        TextView date=(TextView)holder.findView(R.id.date);
        date.setText(AppUtil.formatDate(parentFile.lastModified()));
        int sizeIn_Kb = Integer.parseInt(String.valueOf(parentFile.length()/1024));
        String file_size = formatSize(parentFile.length());
        size.setText(file_size);
        return  rowView;
    }
}
