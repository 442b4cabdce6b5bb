/*
 * Click handler for the full-page promo that opens the promo's link, if it has one, and then
 * closes the promo.
 */
package app.cyvabex.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cyvabex.FullPagePromo;

public class PromoLinkClickListener implements View.OnClickListener {

    public final FullPagePromo promo;

    public PromoLinkClickListener(FullPagePromo thePromo) {
        promo = thePromo;

    }

    @Override
    public void onClick(View v) {
        // A null or empty URL skips the intent, but the page still finishes either way.
        if (FullPagePromo.getUrl(promo) != null && !FullPagePromo.getUrl(promo).isEmpty()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(FullPagePromo.getUrl(promo)));
            promo.startActivity(intent);

        }

        promo.finish();
    }

}
