/*
 * Only onAnimationEnd is overridden, so the start, cancel and repeat events of the animation are
 * ignored.
 */
package app.landing.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import camera.scanner.v3.landing.ui.ShareDetails;

/**
 * Clears the animation listener of the password layout once the animation ends.
 */
public class ShareFadeInListener extends AnimatorListenerAdapter {

    /**
     * The password layout is fetched through the static ShareDetails accessor when the animation
     * ends, not when this listener is created.
     */
    private final ShareDetails shareDetails;

    public ShareFadeInListener(ShareDetails shareDetails) {
        this.shareDetails = shareDetails;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // A listener set through animate() stays on the animator for later animations, so clearing
        // it stops it from firing again.
        ShareDetails.getPasswordLayout(shareDetails).animate().setListener(null);
    }
}
