/*
 * Drives the contextual action bar for the list adapter's selection mode. It inflates a delete and
 * share menu, and for either item walks every section of the adapter's map, acting on each
 * MediaData whose checked flag is set. Delete hands each checked item's file to ShareHelper; share
 * collects the checked paths and passes them to the adapter's multi-share. Both actions end the
 * action mode, and ending it calls the host activity's onResume.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.support.v7.view.ActionMode;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.share.ShareHelper;

public class ListActionModeCallback implements ActionMode.Callback {
    public final ListMediaAdapter adapter;

    public ListActionModeCallback(ListMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ((Activity) ListMediaAdapter.getContext(adapter)).getMenuInflater().inflate(R.menu.menu_delete_share, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework that the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.action_delete:
                // Gathers the section lists first, then scans them. The HashMap's iteration order
                // sets only the order of deletion, not which items are deleted.
                List<List<MediaData>> valueList = new ArrayList<>();
                for (Map.Entry<Integer, List<MediaData>> entry : ListMediaAdapter.getSectionItems(adapter)
                        .entrySet()) {
                    valueList.add(entry.getValue());
                }
                for (int i = 0; i < valueList.size(); i++) {
                    List<MediaData> itemList = valueList.get(i);
                    for (int j = 0; j < itemList.size(); j++) {
                        MediaData m = itemList.get(j);
                        if (m.isChecked()) {
                            Uri uri = Uri.parse(m.getPath());
                            File file = new File(uri.getPath());
                            ShareHelper.deleteMediaFile(ListMediaAdapter.getContext(adapter), file);
                        }
                    }
                }
                actionMode.finish();
                break;
            case R.id.action_share:
                List<List<MediaData>> valueList2 = new ArrayList<>();
                // uriList only supplies the count; the paths list is what gets shared.
                ArrayList<Uri> uriList = new ArrayList<>();
                List<String> paths = new ArrayList<>();

                for (Map.Entry<Integer, List<MediaData>> entry : ListMediaAdapter.getSectionItems(adapter)
                        .entrySet()) {
                    valueList2.add(entry.getValue());
                }
                for (int i = 0; i < valueList2.size(); i++) {
                    List<MediaData> itemList2 = valueList2.get(i);
                    for (int j = 0; j < itemList2.size(); j++) {
                        MediaData m = itemList2.get(j);
                        if (m.isChecked()) {
                            Uri u = Uri.parse(m.getPath());
                            uriList.add(u);
                            paths.add(m.getPath());
                        }

                    }
                }
                System.out.println("ding ding ding " + uriList.size());
                // Shares only when at least one item is checked; with none checked, the mode
                // simply ends.
                if (uriList.size() > 0) {
                    ListMediaAdapter.shareMultiple(
                            adapter,
                            ListMediaAdapter.getContext(adapter),
                            "",
                            "Scanned Images:",
                            paths);
                }
                actionMode.finish();
                break;

        }
        // Returns true for every item id, including ids that match no case.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs whenever the mode ends, including after delete or share, and calls the host
        // activity's onResume directly.
        ListMediaAdapter.getHost(adapter).onResume();
    }
}
