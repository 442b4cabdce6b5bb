/*
 * Handles the history screen's delete button. It first asks the ad manager to show an ad. Only
 * when the adapter is in selection mode and at least one item is selected does it open a yes/no
 * dialog. Both dialog handlers receive this listener, so they can reach the activity. In every
 * other case the user sees a "Please Select image" toast.
 */
package app.ui.listeners2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

import com.microapps.scanner.R;

public class HistoryDeleteClickListener implements View.OnClickListener {


    public final HistoryActivity historyActivity;

    public HistoryDeleteClickListener(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void onClick(View v) {
        this.historyActivity.adManager.showAd(historyActivity, false);
        if (HistoryActivity.getAdapter(this.historyActivity).selectionMode) {
            // The null check comes before size(), so a missing selection list falls through to the
            // toast.
            if (HistoryActivity.getSelectedItems(this.historyActivity) != null && HistoryActivity.getSelectedItems(this.historyActivity).size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.historyActivity);
                builder.setTitle(this.historyActivity.getResources().getString(R.string.delete_image));
                builder.setMessage(this.historyActivity.getResources().getString(R.string.photo_delete_msg))
                        .setPositiveButton(this.historyActivity.getResources().getString(R.string.yes), new DeleteConfirmListener(this))
                        .setNegativeButton(this.historyActivity.getResources().getString(R.string.no), new DeleteCancelListener(this));
                builder.create().show();
            } else {
                Toast.makeText(this.historyActivity, "Please Select image", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.historyActivity, "Please Select image", Toast.LENGTH_SHORT).show();
        }
    }
}
