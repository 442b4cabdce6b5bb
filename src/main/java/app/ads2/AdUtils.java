/*
 * Static helpers keep two counters in the "ad_counts" preferences and parse config numbers. The
 * instance methods start share, mail and browser intents from an Activity. They read their URLs
 * from AppConfig2 at call time, so the latest applied config is always used.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microapps.scanner.R;

import app.ads.AppConfig2;

/**
 * Ad counters kept in preferences, and the small app actions of the menus and ad screens: share,
 * more apps, feedback mail, the exit action and the terms links of the first start.
 */
public class AdUtils {

    public static final String PREFS = "ad_counts";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_FULL_ADS_COUNT = "full_ads_count";

    /**
     * Every counter call reopens the same private file, and the setters write through apply in the
     * background.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setLaunchCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_LAUNCH_COUNT, count).apply();
    }

    public static int getFullAdsCount(Context context) {
        return prefs(context).getInt(KEY_FULL_ADS_COUNT, 0);
    }

    public static void setFullAdsCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_FULL_ADS_COUNT, count).apply();
    }

    /**
     * Config numbers come as text; an empty or bad value counts as 0.
     */
    public static int toInt(String value) {
        try {
            // Trims first, so " 3 " gives 3. "abc" gives 0, and so does null, through the caught
            // exception.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The store URL follows the share text after a space, and the chooser lets the user pick
        // the target app.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text) + " " + AppConfig2.storeUrl);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_title)));
    }

    public void moreApps(Activity activity) {
        openUrl(activity, AppConfig2.moreAppsUrl);
    }

    /**
     * Alias of moreApps, just as sendFeedback is of feedback.
     */
    public void openMoreApps(Activity activity) {
        moreApps(activity);
    }

    public void feedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig2.FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        try {
            // With no mail app the start fails; the exception is printed and nothing else happens.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendFeedback(Activity activity) {
        feedback(activity);
    }

    /**
     * The exit screen's rate button: this app's store page.
     */
    public void handleExitAction(Activity activity) {
        openUrl(activity, AppConfig2.storeUrl);
    }

    /**
     * The terms and privacy links, shown until the user accepts them on the first start.
     */
    public void setupTermsLayout(Activity activity, LinearLayout layout, boolean consentRequired) {
        if (layout == null) {
            return;
        }
        // Clearing first keeps repeated calls from adding the links twice.
        layout.removeAllViews();
        layout.setVisibility(consentRequired ? View.VISIBLE : View.GONE);
        if (consentRequired) {
            TextView terms = new TextView(activity);
            terms.setText(R.string.terms_of_service);
            // The URL is read on click, so a config applied after setup is the one that opens.
            terms.setOnClickListener(v -> openUrl(activity, AppConfig2.TERMS_OF_SERVICE_URL));
            TextView privacy = new TextView(activity);
            privacy.setText(R.string.privacy_policy);
            // 24 pixels of left padding separate the two links.
            privacy.setPadding(24, 0, 0, 0);
            privacy.setOnClickListener(v -> openUrl(activity, AppConfig2.PRIVACY_POLICY_URL));
            layout.addView(terms);
            layout.addView(privacy);
        }
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // Any failure to start, for example no app for the URI, is printed and dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
