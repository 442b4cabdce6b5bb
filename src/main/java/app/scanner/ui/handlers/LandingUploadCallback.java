package app.scanner.ui.handlers;

import android.net.Uri;
import android.view.animation.RotateAnimation;

import com.fennera.scanner.activity.LandingActivity_V3;

import java.io.File;

import app.rotation.b_2;

/**
 * Completion callback for RotateImageTask. It starts the spin animation on the content image, then
 * deletes the temporary image file.
 */
public class LandingUploadCallback implements b_2.a_2{
    public final LandingActivity_V3.RotateImageTask task;
    public final RotateAnimation spinAnimation;
    public final File imageFile;

    public LandingUploadCallback(LandingActivity_V3.RotateImageTask task, RotateAnimation spinAnimation, File imageFile) {
        this.task = task;
        this.spinAnimation = spinAnimation;
        this.imageFile = imageFile;
    }

    @Override
    public void a(Uri path) {
        // The activity is fetched from the task's reference for each use.
        LandingActivity_V3.getContentImage((LandingActivity_V3) LandingActivity_V3.RotateImageTask.getActivityRef(task).get()).startAnimation(this.spinAnimation);
        ((LandingActivity_V3) LandingActivity_V3.RotateImageTask.getActivityRef(task).get()).deleteFile(this.imageFile);
    }
}
