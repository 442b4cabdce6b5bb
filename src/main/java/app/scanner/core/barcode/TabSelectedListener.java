/*
 * Keeps the capture screen's pager in step with its tabs by paging to the selected tab's index.
 */
package app.scanner.core.barcode;

import android.support.design.widget.TabLayout;

import com.fennera.scanner.barcode.BarCodeCaptureActivity;

/**
 * Moves the pager of BarCodeCaptureActivity to the selected tab.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final BarCodeCaptureActivity activity;

    public TabSelectedListener(BarCodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions must match pager pages one to one; reselecting a tab leaves the pager
        // where it is.
        BarCodeCaptureActivity.getPager(activity).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
