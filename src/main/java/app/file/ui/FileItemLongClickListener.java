/*
 * Forwards item long clicks to the activity's onItemLongClick with the adapter view and position.
 * Its result is returned, which tells the AdapterView whether the long click was consumed.
 */
package app.file.ui;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.newscan.ui.FileViewActivityV3;
import camera.scanner.v3.newscan.ui.FileViewActivityV3_ViewBinding;

public class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final FileViewActivityV3 mActivity;
    public final FileViewActivityV3_ViewBinding binding;

    public FileItemLongClickListener(FileViewActivityV3_ViewBinding binding, FileViewActivityV3 activity) {
        this.binding = binding;
        this.mActivity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return mActivity.onItemLongClick(adapterView, i);
    }
}
