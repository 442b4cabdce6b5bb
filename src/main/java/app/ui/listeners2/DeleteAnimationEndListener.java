/*
 * Animation callback that waits for the end of the animation it was set on, then asks
 * HistoryItemActivity to delete and shows an ad; start and repeat do nothing.
 */
package app.ui.listeners2;

import android.view.animation.Animation;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

/**
 * Opens the delete dialog once the button animation ends, then shows an ad.
 * DeleteAnimationClickListener attaches it.
 */
public class DeleteAnimationEndListener implements Animation.AnimationListener {

    private final DeleteAnimationClickListener animateListener;

    public DeleteAnimationEndListener(DeleteAnimationClickListener animateListener) {

        this.animateListener = animateListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reaches the activity through the click listener that created this object, so both work
        // on one HistoryItemActivity.
        HistoryItemActivity.requestDelete(animateListener.activity);
        animateListener.activity.adManager.showAd(animateListener.activity,false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
