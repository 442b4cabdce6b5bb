/*
 * Delete button of the capture screen. It plays the activity's shared click animation on the
 * tapped view and, when that animation ends, confirms the delete and shows an ad.
 */
package app.ui.listeners2;

import android.view.View;
import android.view.animation.Animation;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

public class CaptureDeleteAnimationClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureDeleteAnimationClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        // Confirmation waits for onAnimationEnd; setting this replaces any listener already on the
        // shared animation, such as the share handler's.
        activity.animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation arg0) {
                // The ad is requested right after confirmDelete is called.
                CaptureActivity.confirmDelete(activity);
                // activity.adManager is used directly, so it must be set up before any delete
                // click.
                activity.adManager.showAd(activity,false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
