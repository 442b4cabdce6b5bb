/*
 * Runs the grid's action mode. It inflates the delete/share menu, and for either item it walks
 * each list in the adapter's section map and acts on the checked MediaData entries. It then
 * finishes the mode, and finishing triggers onDestroyActionMode, which asks the host to refresh
 * through onResume.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.support.v7.view.ActionMode;

import com.fennera.scanner.gallerydata.MediaData;
import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.share.ShareHelper;

/**
 * Grid action mode callback. Share and delete act on every item whose isChecked() is true, across all
 * sections, not only the visible ones.
 */
public class MediaActionModeCallback implements ActionMode.Callback {
    public final GridMediaAdapter adapter;
    public MediaActionModeCallback(GridMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater =  ((Activity)GridMediaAdapter.getContext(adapter)).getMenuInflater();
        inflater.inflate(R.menu.menu_delete_share, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Any other id matches neither case. It still returns true and leaves the mode open.
        switch (item.getItemId()) {
            case R.id.action_share:

                // A raw list filled from the entry set. Each element is cast to List<MediaData>
                // below, and a value of another type would throw ClassCastException there.
                List values = new ArrayList<>();
                // bmpUriArray only decides whether anything is checked; the share call receives
                // filePaths.
                ArrayList<Uri> bmpUriArray = new ArrayList<>();
                List<String> filePaths = new ArrayList<>();
                for (Object entry : GridMediaAdapter.getSectionItems(adapter).entrySet()) {
                    values.add(((Map.Entry) entry).getValue());
                }

                for(int i = 0; i < values.size(); i++){
                    final List<MediaData> items = (List<MediaData>) values.get(i);
                    for(int j = 0; j < items.size(); j++){
                        final MediaData media = items.get(j);
                        if(media.isChecked()){
                            bmpUriArray.add(Uri.parse(media.getPath()));
                            filePaths.add(media.getPath());
                        }
                    }
                }

                // With nothing checked no share starts, but the mode still ends.
                if(bmpUriArray.size() > 0){
                    ShareHelper.shareMultipleImages(GridMediaAdapter.getContext(adapter), "", "Scanned Images:", filePaths);
                }
                // finish() runs onDestroyActionMode, which refreshes the host.
                mode.finish();
                break;
            case R.id.action_delete:

                List values1 = new ArrayList<>();
                for (Object entry : GridMediaAdapter.getSectionItems(adapter).entrySet()) {
                    values1.add(((Map.Entry) entry).getValue());
                }

                for(int i = 0; i < values1.size(); i++){
                    final List<MediaData> items = (List<MediaData>) values1.get(i);
                    for(int j = 0; j < items.size(); j++){
                        final MediaData media = items.get(j);

                        if(media.isChecked()){
                            // Parsing as a Uri and taking its path part turns the stored string
                            // into a file system path.
                            File file = new File(Uri.parse(media.getPath()).getPath());
                            ShareHelper.deleteMediaFile(GridMediaAdapter.getContext(adapter), file);
                            // Runs once per deleted file. With three checked items the host's
                            // onResume runs three times here, then once more when finish() ends
                            // the mode.
                            GridMediaAdapter.getHost(adapter).onResume();


                        }
                    }
                }
                mode.finish();

                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs whenever the mode ends, whether through an item here or a long click.
        GridMediaAdapter.getHost(adapter).onResume();
    }
}
