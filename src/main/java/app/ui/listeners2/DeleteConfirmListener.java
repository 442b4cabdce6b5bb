/*
 * Handles the positive button of the delete confirmation dialog. It reaches the history activity
 * through the owning HistoryDeleteClickListener and removes every checked row. For each checked
 * row it deletes the image file and marks the entry deleted in HistoryPrefs, and it takes the rows
 * from either the full history list or the adapter's filtered items, depending on whether a filter
 * is active. Without a filter, it builds a new adapter over the remaining list. With a filter, it
 * re-applies the filter and then rebuilds the full list from the stored slots that are not marked
 * deleted. A toast follows in both cases.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.common.ActionUtils;
import app.common.HistoryItem;
import app.prefs.HistoryPrefs;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryDeleteClickListener deleteClickListener;

    public DeleteConfirmListener(HistoryDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a filter, checked positions index historyList. With a filter, they index the
        // adapter's historyItems.
        if (!HistoryActivity.isFilterEnabled(this.deleteClickListener.historyActivity)) {
            // Leaves selection mode before the rows are removed.
            HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).selectionMode = false;
            // The loop walks from the last index down, so removing row i never shifts a checked
            // row that has not been visited yet. With rows 1 and 3 checked, row 3 is removed first
            // and row 1 still points to the same item.
            for (int i = HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).getCount() - 1; i >= 0; i--) {
                if (HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).checkedItems[i]) {
                    HistoryPrefs historyPrefs = new HistoryPrefs(this.deleteClickListener.historyActivity);
                    File file = new File(this.deleteClickListener.historyActivity.historyList.get(i).path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Marks the entry by its stored id rather than by its list position, because
                    // the rebuild below checks isHistoryDeleted by slot index.
                    historyPrefs.setHistoryDeleted(this.deleteClickListener.historyActivity.historyList.get(i).id, true);
                    this.deleteClickListener.historyActivity.historyList.remove(i);
                }
            }
            HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).setItems(this.deleteClickListener.historyActivity.historyList);
            // Reverses historyList in place; the adapter built next shows the list in this
            // reversed order.
            Collections.reverse(this.deleteClickListener.historyActivity.historyList);
            this.deleteClickListener.historyActivity.titleView.setVisibility(View.VISIBLE);
            // Clears the selection, so the delete button asks for a new choice.
            HistoryActivity.getSelectedItems(this.deleteClickListener.historyActivity).clear();
            HistoryActivity.setAdapter(this.deleteClickListener.historyActivity, this.deleteClickListener.historyActivity.new HistoryAdapter(this.deleteClickListener.historyActivity,
                    this.deleteClickListener.historyActivity.historyList));
            // The list view has to be given the new adapter explicitly, or it keeps showing the
            // old one.
            HistoryActivity.getListView(this.deleteClickListener.historyActivity).setAdapter(HistoryActivity.getAdapter(this.deleteClickListener.historyActivity));
            HistoryActivity.refreshEmptyView(this.deleteClickListener.historyActivity);
        } else {
            HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).selectionMode = false;
            // The same backward walk as above, here over the adapter's filtered items.
            for (int i = HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).getCount() - 1; i >= 0; i--) {
                if (HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).checkedItems[i]) {
                    System.out.println("HistoryActivity.onClick " + HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).checkedItems[i] + " " + i);
                    HistoryPrefs historyPrefs = new HistoryPrefs(this.deleteClickListener.historyActivity);
                    File file = new File(HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).historyItems.get(i).path);
                    if (file.exists()) {
                        file.delete();
                    }
                    historyPrefs.setHistoryDeleted(HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).historyItems.get(i).id, true);
                    HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).historyItems.remove(i);
                }
            }
            HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).setItems(HistoryActivity.getAdapter(this.deleteClickListener.historyActivity).historyItems);
            // Re-applies the filter chosen in the spinner to the items that remain.
            HistoryActivity.getAdapter(this.deleteClickListener.historyActivity)
                    .getFilter().filter(this.deleteClickListener.historyActivity.filterTypes.get(HistoryActivity.getSpinnerPosition(this.deleteClickListener.historyActivity)));
            // Rebuild the full history list from the stored entries that are not deleted
            this.deleteClickListener.historyActivity.historyList = new ArrayList<>();
            // Every slot from 0 to counter-1 is checked. With a counter of 5 and slot 2 marked
            // deleted, only slots 0, 1, 3 and 4 can be added, and each of them only if its image
            // file still exists.
            for (int i = 0; i < HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getCounter(this.deleteClickListener.historyActivity); i++) {
                try {
                    // The thumbnail is stored as a URI string and turned into a file path here. If
                    // that lookup throws, the catch below skips the slot without any message.
                    String tmpPath = ActionUtils.getPathFromUri(this.deleteClickListener.historyActivity,
                            Uri.parse(HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getThumbnail(this.deleteClickListener.historyActivity, i)));
                    File file = new File(tmpPath);
                    if (!HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).isHistoryDeleted(i)) {
                        if (file.exists()) {
                            HistoryItem historyItem = new HistoryItem();
                            // The id is the slot index, which is the same key that
                            // setHistoryDeleted uses.
                            historyItem.id = i;
                            historyItem.uri = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getThumbnail(this.deleteClickListener.historyActivity, i);
                            historyItem.content = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getContent(this.deleteClickListener.historyActivity, i);
                            historyItem.time = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getDate(this.deleteClickListener.historyActivity, i);
                            historyItem.format = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getResultType(this.deleteClickListener.historyActivity, i);
                            historyItem.title = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getResultText(this.deleteClickListener.historyActivity, i);
                            historyItem.edit = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getEditType(this.deleteClickListener.historyActivity, i);
                            historyItem.type = HistoryActivity.getPreferences(this.deleteClickListener.historyActivity).getType(this.deleteClickListener.historyActivity, i);
                            historyItem.path = tmpPath;
                            this.deleteClickListener.historyActivity.historyList.add(historyItem);
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // Newest first, as the other lists are.
            Collections.reverse(this.deleteClickListener.historyActivity.historyList);
        }

        // Shown after either branch, whether or not any file existed.
        Toast.makeText(this.deleteClickListener.historyActivity, "Image Deleted", Toast.LENGTH_SHORT).show();
    }
}
