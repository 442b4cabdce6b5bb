package app.tag;

import android.animation.ValueAnimator;

public class TagAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TagTextView tagTextView;
    public final float limit;

    public TagAnimatorUpdateListener(TagTextView tagTextView, float limit) {
        this.tagTextView = tagTextView;
        this.limit = limit;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Progress drops to 0 once value reaches limit, so nothing lingers after the effect.
        TagTextView.setAnimationProgress(tagTextView, value >= limit ? 0.0f : value);
        tagTextView.postInvalidate();
    }
}
