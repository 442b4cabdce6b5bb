package app.editing.ui;

import android.net.Uri;

import camera.scanner.v3.editing.ui.EditActivityV3;

import app.rotation.ImageSaver;

/**
 * Keeps the activity for the ImageSaver.SaveCallback; onSaved(Uri) takes no action.
 */
public class EditCameraUriListener implements ImageSaver.SaveCallback {
    public final EditActivityV3 activity;

    public EditCameraUriListener(EditActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(Uri uri) {

    }
}
