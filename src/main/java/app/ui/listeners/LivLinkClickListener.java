/*
 * Handles clicks on AboutUsActivity's link rows and icons: onClick dispatches on the view id,
 * either opening one of seven AppConfig2 URLs through an ACTION_VIEW intent or starting feedback
 * or the rate-us flow. Each URL launch catches and prints its failure, and ids it does not
 * recognise are ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.AboutUsActivity;

import app.cyvabex.listeners.RateUsHelper;
import app.ads2.AdUtils;
import app.ads.AppConfig2;
import com.microapps.scanner.R;

public class LivLinkClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public LivLinkClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One instance can serve every view it is attached to, since the id alone picks the
        // action.
        if (v.getId() == R.id.rl_website) {
            // If no installed app can view the URL, startActivity throws
            // ActivityNotFoundException; catching it means the tap does nothing beyond printing a
            // stack trace.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.WEBSITE_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.rl_our_apps) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.OUR_APPS_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.rl_terms_of_service) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.TERMS_OF_SERVICE_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.rl_privacy_policy) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.PRIVACY_POLICY_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_fb) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.FACEBOOK_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_insta) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.INSTAGRAM_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_twitter) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.TWITTER_URL)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.rl_feedback) {
            // Feedback and rate-us run without a try block, so an exception from AdUtils or
            // RateUsHelper propagates out of onClick, unlike the link launches.
            AdUtils adUtils = new AdUtils();
            adUtils.sendFeedback(activity);
        } else if (v.getId() == R.id.rl_rateus) {
            // A new RateUsHelper is made for each tap and given the activity, and no helper state
            // is kept here.
            RateUsHelper rateUsHelper = new RateUsHelper();
            rateUsHelper.rateUs(activity);
        }
    }
}
