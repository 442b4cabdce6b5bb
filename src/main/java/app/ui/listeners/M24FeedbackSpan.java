package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivity;

import app.ads2.AdUtils;

/**
 * Despite the name, this is a plain View click listener, not a ClickableSpan. It starts feedback.
 */
public class M24FeedbackSpan implements View.OnClickListener {
    public final AboutUsActivity activity;

    public M24FeedbackSpan(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils adUtils = new AdUtils();
        adUtils.sendFeedback(activity);
    }
}
