/*
 * Opens the detail screen for a tapped history row, then shows an interstitial ad through the
 * shared InterstitialAdManager. The "pos" extra carries the item's id, not its row index.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.cyvabex.listeners.InterstitialAdManager;

public class OpenItemClickListener implements View.OnClickListener {
    private final HistoryActivity.HistoryAdapter adapter;
    private final int position;

    public OpenItemClickListener(HistoryActivity.HistoryAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up in historyItems at click time, so position indexes whatever list
        // the adapter holds then. If a filter has replaced the list, that is the filtered one.
        adapter.context.get().startActivity(new Intent(adapter.context.get(), HistoryItemActivity.class)
                .putExtra("pos", adapter.historyItems.get(position).id));
        InterstitialAdManager.getInstance().showAd(adapter.activity,false);
    }
}
