/*
 * Wires one shared link listener to every link row and social icon, a listener to the logo, and a
 * clickable span on the end of the feedback text. The tap count is kept on the activity and
 * exposed through static helpers, so it lasts only as long as this activity instance.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.ui.listeners.AboutUsDialogClickListener;
import app.ui.listeners.AboutUsFeedbackSpan;
import app.ui.listeners.LivLinkClickListener;

/**
 * The About screen: link rows (website, our apps, terms, privacy, social pages), feedback and
 * rate us. Ten taps on the logo open the config values dialog.
 */
public class AboutUsActivity extends AppCompatActivity {

    /**
     * Starts at zero on every new instance, including when a configuration change recreates the
     * activity.
     */
    public int tapCount = 0;

    public static void onTap(AboutUsActivity activity) {
        activity.tapCount++;
    }

    public static int getTapCount(AboutUsActivity activity) {
        return activity.tapCount;
    }

    public static void setTapCount(AboutUsActivity activity, int count) {
        activity.tapCount = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        LivLinkClickListener linkListener = new LivLinkClickListener(this);
        // All nine views share a single listener instance.
        int[] rows = {R.id.rl_website, R.id.rl_our_apps, R.id.rl_terms_of_service, R.id.rl_privacy_policy,
                R.id.iv_fb, R.id.iv_insta, R.id.iv_twitter, R.id.rl_feedback, R.id.rl_rateus};
        for (int id : rows) {
            // findViewById returns null if the layout lacks one of these ids, and setting the
            // listener then throws NullPointerException.
            findViewById(id).setOnClickListener(linkListener);
        }
        findViewById(R.id.about_logo).setOnClickListener(new AboutUsDialogClickListener(this));
        TextView feedbackText = findViewById(R.id.tv_feedback_text);
        String link = getString(R.string.about_feedback_link);
        // The link is appended after a space, so it always occupies the last link.length()
        // characters of the text.
        SpannableString text = new SpannableString(getString(R.string.about_feedback_text) + " " + link);
        // The span covers exactly those characters. For example, a 10-character link at the end of
        // a 40-character text spans 30 to 40, with the end exclusive.
        text.setSpan(new AboutUsFeedbackSpan(this), text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackText.setText(text);
        // LinkMovementMethod is what routes touches on the text to the clickable spans in it.
        feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
