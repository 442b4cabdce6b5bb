/*
 * Rotate button of the scan screen. A new task object is needed for each click because an
 * AsyncTask instance may be executed only once.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.ScanActivity;

/**
 * Starts a new rotate task on each click.
 */
public class ScanRotateClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanRotateClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ScanRotateTask is an inner class, so it needs the activity as outer instance.
        activity.new ScanRotateTask().execute();
    }
}
