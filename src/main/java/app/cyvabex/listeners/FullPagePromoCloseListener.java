/*
 * Click handler that closes the full-page promo it was built with when the view it is attached to
 * is clicked.
 */
package app.cyvabex.listeners;

import android.view.View;

import app.cyvabex.FullPagePromo;

public class FullPagePromoCloseListener implements View.OnClickListener {

    public final FullPagePromo promo;

    public FullPagePromoCloseListener(FullPagePromo thePromo) {
        promo = thePromo;

    }

    @Override
    public void onClick(View v) {
        promo.finish();
    }
}
