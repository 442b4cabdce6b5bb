/*
 * On click, finishes the scan activity, which returns to the previous screen on the back stack.
 */
package app.scanner.ui.handlers;

import android.view.View;

import com.fennera.scanner.activity.ScanActivity;

public class ScanBackClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanBackClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
