/*
 * On click, finishes the scan activity in the same way as the back listener.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.ScanActivity;

public class ScanCancelClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanCancelClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
