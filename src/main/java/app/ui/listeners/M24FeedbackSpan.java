package app.ui.listeners;

import android.view.View;

import app.ui.AboutUsActivityM24;

import app.ads2.AdUtils;

/**
 * Despite the name, this is a plain View click listener, not a ClickableSpan. It starts feedback.
 */
public class M24FeedbackSpan implements View.OnClickListener {
    public final AboutUsActivityM24 activity;

    public M24FeedbackSpan(AboutUsActivityM24 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils adUtils = new AdUtils();
        adUtils.sendFeedback(activity);
    }
}
