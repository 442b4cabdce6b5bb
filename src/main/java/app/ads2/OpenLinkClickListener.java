/*
 * On click, opens AppConfig2.linkUrl through an ACTION_VIEW intent, letting whatever app handles
 * that URI show it.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AppConfig2;

public class OpenLinkClickListener implements View.OnClickListener {
    public final DialogAdHelper dialogAdHelper;
    public final Context context;

    public OpenLinkClickListener(DialogAdHelper dialogAdHelper, Context context) {
        this.dialogAdHelper = dialogAdHelper;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A failure to start the activity, such as no app handling the URI, is printed and
        // swallowed so the click does not crash.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.linkUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
