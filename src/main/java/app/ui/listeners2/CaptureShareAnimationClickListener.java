/*
 * Share button of the capture screen. A click plays the activity's shared animation on the view.
 * When it ends, the listener loads the history entry at the activity's current position from
 * HistoryPrefs, shares its thumbnail image with the result type and content, and then shows an ad.
 * It depends on activity.pos pointing at a stored entry and on adManager being set.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;
import app.prefs.HistoryPrefs;

public class CaptureShareAnimationClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureShareAnimationClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The share runs in onAnimationEnd, so it waits until the click animation finishes.
        view.startAnimation(activity.animation);
        // This replaces any listener already on the shared activity animation, such as the one set
        // by the fade delete handler.
        activity.animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation arg0) {
                HistoryPrefs historyHelper = CaptureActivity.getHistoryStore(activity);
                // Thumbnail, content and result type are all read for the position current when
                // the animation ends.
                String thumNail = historyHelper.getThumbnail(activity, activity.pos);
                String resultText = CaptureActivity.getHistoryStore(activity).getContent(activity, activity.pos);
                String resultType = CaptureActivity.getHistoryStore(activity).getResultType(activity, activity.pos);
                // Uri.parse takes the stored thumbnail string as it is, so the string must already
                // be uri text; a null thumbnail makes Uri.parse throw.
                ActionUtils.shareImage(activity, Uri.parse(thumNail), resultType, resultText);
                // The ad is requested right after the share has been handed off, within the same
                // callback.
                activity.adManager.showAd(activity,false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
