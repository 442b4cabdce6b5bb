/*
 * Starts multi-select on the history list on a long press. It turns on the adapter's selection
 * mode, marks the pressed row checked and adds its position to the activity's selected set. It
 * then swaps the title for an "N selected" count, redraws the list and shows an interstitial ad.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

import app.cyvabex.listeners.InterstitialAdManager;

public class ItemLongClickListener implements View.OnLongClickListener {

    private final HistoryActivity.HistoryAdapter adapter;
    private final int position;

    public ItemLongClickListener(HistoryActivity.HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.selectionMode = true;
        if (adapter.selectionMode) {
            adapter.checkedItems[position] = true;
        } else {
            adapter.checkedItems[position] = false;
        }
        // The position is stored as text, for example "4", in the same form CheckBoxClickListener
        // adds and removes.
        HistoryActivity.getSelectedItems(adapter.activity).add(""+position);
        System.out.println("BreakAlertFragment.onResume first"+HistoryActivity.getSelectedItems(adapter.activity).size());
        adapter.activity.titleView.setVisibility(View.GONE);
        adapter.activity.count.setText(HistoryActivity.getSelectedItems(adapter.activity).size()+" selected");
        // Every visible row is bound again, so each one picks up the new selectionMode and
        // checkedItems.
        adapter.notifyDataSetChanged();
        // The ad goes through the InterstitialAdManager singleton rather than the activity's
        // adManager field.
        InterstitialAdManager.getInstance().showAd(adapter.activity,false);
        // The long press is consumed, so releasing it does not also open the entry.
        return true;
    }
}
