/*
 * About screen click listener that creates a new AdUtils on each click and lets its sendFeedback
 * carry out the feedback action, with the activity as context.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivity;

import app.ads2.AdUtils;

/**
 * A plain View click listener (not a ClickableSpan) that starts feedback.
 */
public class M24FeedbackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public M24FeedbackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils adUtils = new AdUtils();
        adUtils.sendFeedback(activity);
    }
}
