/*
 * Carries out the actions of the config's prompt dialogs: showing the rate prompt, opening
 * AppConfig2.linkUrl in a viewer app, and passing a target to AdUtils.openUrl.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ads.AppConfig2;
import app.cyvabex.listeners.RateUsHelper;

/**
 * Actions of the config's prompt dialogs: rate the app, follow the prompt's link, open a target.
 */
public class DialogAdHelper {

    /**
     * context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public void showRateDialog(Context context) {
        new RateUsHelper().show((Activity) context);
    }

    public void handleDialogAction(Context context) {
        // Any failure to parse or start, such as no installed app that can view the link, is
        // printed and swallowed, so the caller never sees it.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.linkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(DialogAdHelper helper, String target, Activity activity) {
        AdUtils.openUrl(activity, target);
    }
}
