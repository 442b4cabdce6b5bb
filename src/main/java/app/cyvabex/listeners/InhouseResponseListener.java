/*
 * Passes an in-house ad reply, as text, to a new InhouseAdHandler that reads the creative into the
 * promo; the promo fills two of its argument positions. Errors are only printed.
 */
package app.cyvabex.listeners;

import app.ads.InhouseAdHandler;
import app.cyvabex.FullPagePromo;
import app.campaign.ResponseListener;

public class InhouseResponseListener implements ResponseListener {
    public final FullPagePromo promo;

    public InhouseResponseListener(FullPagePromo promo) {
        this.promo = promo;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        System.out.println("here is the response of INHOUSE " + response);
        new InhouseAdHandler().readCreative(promo, response.toString(), promo);
    }

    @Override
    public void onError(String error, int id) {
        System.out.println("here is the onerr " + error);
    }
}
