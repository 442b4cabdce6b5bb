package app.ui.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.AboutUsActivityLIV;

import app.ads2.AdUtils;

/**
 * Clickable text span that starts the feedback flow through a new AdUtils on every click.
 */
public class LivFeedbackSpan extends ClickableSpan {
    public final AboutUsActivityLIV activity;

    public LivFeedbackSpan(AboutUsActivityLIV activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AdUtils adUtils = new AdUtils();
        adUtils.sendFeedback(activity);
    }
}
