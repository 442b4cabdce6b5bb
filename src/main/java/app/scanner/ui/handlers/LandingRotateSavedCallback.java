/*
 * Built for each rotation with the file being replaced and the animation to play, then handed to
 * ImageSaver, which reports the saved location back through onSaved.
 */
package app.scanner.ui.handlers;

import android.net.Uri;
import android.view.animation.RotateAnimation;

import com.fennera.scanner.activity.LandingActivity_V3;

import java.io.File;

import app.rotation.ImageSaver;
import app.share.ShareHelper;

/**
 * Completion callback for RotateImageTask. It starts the spin animation on the content image,
 * deletes the file the rotated one replaces and points the screen at the rotated file.
 */
public class LandingRotateSavedCallback implements ImageSaver.SaveCallback{
    public final LandingActivity_V3.RotateImageTask task;
    public final RotateAnimation spinAnimation;
    /**
     * The image file from before the rotation. It is deleted only in onSaved, after the rotated
     * copy exists, so the old image is never removed before the new one is saved.
     */
    public final File imageFile;

    public LandingRotateSavedCallback(LandingActivity_V3.RotateImageTask task, RotateAnimation spinAnimation, File imageFile) {
        this.task = task;
        this.spinAnimation = spinAnimation;
        this.imageFile = imageFile;
    }

    @Override
    public void onSaved(Uri path) {
        // The activity is fetched from the task's reference for each use.
        LandingActivity_V3.getContentImage(LandingActivity_V3.RotateImageTask.getActivityRef(task).get()).startAnimation(this.spinAnimation);
        // deleteMediaFile drops the media store row as well as the file, so the gallery stops
        // listing the old image.
        ShareHelper.deleteMediaFile(LandingActivity_V3.RotateImageTask.getActivityRef(task).get(), this.imageFile);
        // Only the path component of the saved uri is stored, so the activity keeps a plain
        // filesystem path and not the uri text.
        LandingActivity_V3.setImagePath(LandingActivity_V3.RotateImageTask.getActivityRef(task).get(), path.getPath());
    }
}
