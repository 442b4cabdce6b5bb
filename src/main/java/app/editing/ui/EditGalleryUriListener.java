package app.editing.ui;

import android.net.Uri;

import camera.scanner.v3.editing.ui.EditActivityV3;

import app.rotation.b_2;

/**
 * Keeps the activity for the b_2.a_2 callback; a(Uri) takes no action.
 */
public class EditGalleryUriListener implements b_2.a_2 {
    public final EditActivityV3 activity;

    public EditGalleryUriListener(EditActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void a(Uri uri) {

    }
}
