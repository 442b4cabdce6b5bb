package app.gallery.adapter;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.microapps.scanner.R;

/**
 * Action mode callback for GalleryAdapter. It inflates the delete/share menu, and its onResume
 * call goes to the adapter's fragment.
 */
public class GalleryActionModeCallback implements a.c.j.i.b_2.a_2 {
    public final GalleryAdapter adapter;
    public GalleryActionModeCallback(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(a.c.j.i.b_2 mode, Menu menu) {
        MenuInflater inflater =  ((Activity)GalleryAdapter.getContext(adapter)).getMenuInflater();
        inflater.inflate(R.menu.menu_delete_share, menu);
        return true;
    }

    @Override
    public boolean a(a.c.j.i.b_2 mode, MenuItem item) {
        item.getItemId();
        return true;
    }

    @Override
    public boolean b(a.c.j.i.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public void a(a.c.j.i.b_2 mode) {
        GalleryAdapter.getListener(adapter).onResume();
    }
}
