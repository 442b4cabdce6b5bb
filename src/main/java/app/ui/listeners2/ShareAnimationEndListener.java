/*
 * Shares a history entry when a share animation ends. At that point it reads the entry's thumbnail
 * path, content and result type from the history preferences, all at the activity's current
 * position. It passes them to ActionUtils.shareImage and then shows an ad.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.view.animation.Animation;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class ShareAnimationEndListener implements Animation.AnimationListener{

    /**
     * Reaches the activity through the click listener that started the animation instead of
     * holding its own reference.
     */
    private final ShareAnimationClickListener startListener;

    public ShareAnimationEndListener(ShareAnimationClickListener startListener) {

        this.startListener = startListener;
    }

    /**
     * Only the end of the animation triggers work; start and repeat do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // All three values are read when the animation ends, not when it starts, so they follow
        // the position the activity holds at that moment.
        String path = HistoryItemActivity.getHistoryPrefs(startListener.activity).getThumbnail(startListener.activity,
                HistoryItemActivity.getPosition(startListener.activity));
        String content = HistoryItemActivity.getHistoryPrefs(startListener.activity).getContent(startListener.activity,
                HistoryItemActivity.getPosition(startListener.activity));
        String type = HistoryItemActivity.getHistoryPrefs(startListener.activity).getResultType(startListener.activity,
                HistoryItemActivity.getPosition(startListener.activity));

        ActionUtils.shareImage(startListener.activity, Uri.parse(path),
                type,
                content);
        startListener.activity.adManager.showAd(startListener.activity,false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
