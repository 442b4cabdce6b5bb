/*
 * Opens the holder's current link in a viewer app when the bound view is tapped. The link is read
 * at click time, so if the holder's link changes after a later response, the new one opens.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AdLinkClickListener implements View.OnClickListener {
    public final AdLinkHolder holder;
    public final Context context;

    /**
     * The context may be an Activity or not; the new-task flag below covers both.
     */
    public AdLinkClickListener(AdLinkHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Null or empty links are ignored, so no activity starts with an empty URI.
        if (holder.getLink() != null && !holder.getLink().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(holder.getLink()));
            // NEW_TASK lets the start work from a non-Activity context, which Android otherwise
            // rejects.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
