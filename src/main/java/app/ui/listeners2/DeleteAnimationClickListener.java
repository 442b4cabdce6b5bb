/*
 * Click handler that runs the activity's shared animation on the clicked view and arms
 * DeleteAnimationEndListener, so deletion is requested only after the animation finishes.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

/**
 * Plays the shared animation, then asks for deletion through DeleteAnimationEndListener.
 */
public class DeleteAnimationClickListener implements View.OnClickListener {

    /**
     * Public so DeleteAnimationEndListener can reach the activity through this listener.
     */
    public final HistoryItemActivity activity;

    public DeleteAnimationClickListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.animation);
        // Setting the listener after starting still works, because the animation ends on a later
        // frame.
        activity.animation.setAnimationListener(new DeleteAnimationEndListener(this));
    }
}
