/*
 * Click handler that reopens the file view's bottom sheet for the bucket the activity currently
 * shows.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.FileViewActivity;

/**
 * Opens the bottom sheet again with the activity's current bucket name.
 */
public class FileViewAddScanListener implements View.OnClickListener {
    public final FileViewActivity activity;

    public FileViewAddScanListener(FileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The bucket name is read from the activity on each click, not stored here, so a bucket
        // change made after this listener was attached still takes effect.
        this.activity.showBottomSheet(FileViewActivity.getBucketName(this.activity));
    }
}
