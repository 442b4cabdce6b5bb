/*
 * Shows the splash activity's start layout when the animation ends, but only while the consent
 * helper reports that consent is still required; start and repeat events are ignored.
 */
package app.base;

import android.view.View;
import android.view.animation.Animation;

import camera.scanner.v3.SplashActivity_V3;

public class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity_V3 activity;

    public SplashAnimationListener(SplashActivity_V3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (SplashActivity_V3.getConsentHelper(activity).isConsentRequired()) {
            activity.startLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
