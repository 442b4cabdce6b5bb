/*
 * Applies a history type filter when a spinner entry is picked. It shows an ad, stores the chosen
 * position and resets the adapter to the activity's full history list. It then filters by the
 * filterTypes entry at the same index.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.AdapterView;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

public class HistorySpinnerListener implements AdapterView.OnItemSelectedListener {

    private final HistoryActivity activity;

    public HistorySpinnerListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent , View v , int pos , long id) {
        activity.adManager.showAd(activity,false);
        HistoryActivity.setSpinnerPosition(activity,pos);
        // Resetting first makes the filter run over the full list, not over the previous result.
        // Picking index 2 filters by filterTypes.get(2).
        HistoryActivity.getAdapter(activity).resetItems(activity.historyList);
        // Filter.filter works asynchronously, so the next line runs before publishResults applies
        // the result.
        HistoryActivity.getAdapter(activity).getFilter().filter(activity.filterTypes.get(pos));
        HistoryActivity.setFilterEnabled(activity,true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
