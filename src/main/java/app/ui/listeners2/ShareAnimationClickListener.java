/*
 * Click handler that plays the activity's shared animation on the clicked view and arms
 * ShareAnimationEndListener, so the share step runs when the animation ends rather than on the
 * click itself.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

/**
 * activity is public so ShareAnimationEndListener can reach it.
 */
public class ShareAnimationClickListener implements View.OnClickListener{

    public final HistoryItemActivity activity;

    public ShareAnimationClickListener(HistoryItemActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.animation);
        // activity.animation is also used by DeleteAnimationClickListener. Setting the listener
        // here replaces the delete listener.
        activity.animation.setAnimationListener(new ShareAnimationEndListener(this));
    }
}
