/*
 * Feeds each animated float into a tag view's animation progress, then requests a redraw that may
 * be posted from any thread.
 */
package app.tag;

import android.animation.ValueAnimator;

import co.lujun.androidtagview.TagView;

public class TagAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TagView tagView;
    public final float limit;

    public TagAnimatorUpdateListener(TagView tagView, float limit) {
        this.tagView = tagView;
        this.limit = limit;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // With limit 1.0, a value of 0.4 passes through unchanged, but 1.0 resets progress to 0.
        TagView.setAnimationProgress(tagView, value >= limit ? 0.0f : value);
        tagView.postInvalidate();
    }
}
