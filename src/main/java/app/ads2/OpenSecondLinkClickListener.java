/*
 * On click, opens AppConfig2.secondLinkUrl by starting an ACTION_VIEW intent built from the parsed
 * URI.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AppConfig2;

public class OpenSecondLinkClickListener implements View.OnClickListener {
    public final DialogAdHelper dialogAdHelper;
    public final Context context;

    public OpenSecondLinkClickListener(DialogAdHelper dialogAdHelper, Context context) {
        this.dialogAdHelper = dialogAdHelper;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Exceptions from starting the activity, for example when nothing can handle the link, are
        // logged via printStackTrace and not rethrown.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig2.secondLinkUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
