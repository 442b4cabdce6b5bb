/*
 * Clickable text span in AboutUsActivity that sends feedback: each tap builds a fresh AdUtils and
 * passes the activity to sendFeedback, keeping no state between taps.
 */
package app.ui.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.AboutUsActivity;

import app.ads2.AdUtils;

public class AboutUsFeedbackSpan extends ClickableSpan {
    public final AboutUsActivity activity;

    public AboutUsFeedbackSpan(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AdUtils adUtils = new AdUtils();
        adUtils.sendFeedback(activity);
    }
}
