/*
 * Action mode callback for the list adapter. It inflates the delete/share menu and turns a tapped
 * item into an ActionEvent for the host fragment. When the mode ends, it calls the host's
 * onResume.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.support.v7.view.ActionMode;

import com.microapps.scanner.R;

import h.d.a.model.ActionEvent;

public class GalleryActionModeCallback implements ActionMode.Callback {
    public final GalleryAdapter adapter;
    public GalleryActionModeCallback(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater =  ((Activity)GalleryAdapter.getContext(adapter)).getMenuInflater();
        inflater.inflate(R.menu.menu_delete_share, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Share and delete act on the checked folders, as the fragment's events 3 and 4 do.
        GalleryAdapter.getHost(adapter).onEvent(new ActionEvent(item.getItemId() == R.id.action_share ? 3 : 4));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs whenever the mode ends, including the finish() calls made from a row's click or
        // long click.
        GalleryAdapter.getHost(adapter).onResume();
    }
}
