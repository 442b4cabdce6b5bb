/*
 * Forwards item clicks to the activity's onItemClick with only the adapter view and the position.
 * The clicked View and row id are not passed on, and the binding is only stored.
 */
package app.file.ui;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.newscan.ui.FileViewActivityV3;
import camera.scanner.v3.newscan.ui.FileViewActivityV3_ViewBinding;

public class FileItemClickListener implements AdapterView.OnItemClickListener {

    public final FileViewActivityV3 mActivity;
    public final FileViewActivityV3_ViewBinding binding;

    public FileItemClickListener(FileViewActivityV3_ViewBinding binding, FileViewActivityV3 activity) {
        this.binding = binding;
        this.mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mActivity.onItemClick(adapterView, i);
    }
}
