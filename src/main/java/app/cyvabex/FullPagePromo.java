/*
 * Shows one in-house creative full screen. The link comes from the launching intent. The image
 * comes from the intent's src, or, when src is absent or empty, from a server request for the
 * slot, whose answer arrives through onCreative. url is a field rather than a local variable so
 * that onCreative can replace the intent's link once the request answers.
 */
package app.cyvabex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.microapps.scanner.R;
import com.squareup.picasso.Picasso;

import app.ads.AdCreative;
import app.ads.AppConfig2;
import app.ads.InhouseAdHandler;
import app.ads2.AdLinkHolder;
import app.api.model.RequestParams;
import app.campaign.ApiClient;
import app.cyvabex.listeners.FullPagePromoCloseListener;
import app.cyvabex.listeners.InhouseResponseListener;
import app.cyvabex.listeners.PromoLinkClickListener;

/**
 * The in-house full ad: the creative's image over the whole screen; a tap opens its link, the
 * cross closes it. Without an image the creative of the slot is asked from the server.
 */
public class FullPagePromo extends Activity implements InhouseAdHandler.Callback {

    public static final String EXTRA_SLOT = "slot";
    public static final String EXTRA_SRC = "src";
    public static final String EXTRA_LINK = "link";

    public ImageView promoImage;
    public String url;

    public static String getUrl(FullPagePromo promo) {
        return promo.url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_page_promo);
        promoImage = findViewById(R.id.promo_image);
        promoImage.setOnClickListener(new PromoLinkClickListener(this));
        findViewById(R.id.promo_close).setOnClickListener(new FullPagePromoCloseListener(this));
        url = getIntent().getStringExtra(EXTRA_LINK);
        String src = getIntent().getStringExtra(EXTRA_SRC);
        if (src != null && !src.isEmpty()) {
            // Picasso loads the image asynchronously into the view; when a src is given, no server
            // request is made.
            Picasso.get().load(src).into(promoImage);
        } else {
            RequestParams params = new RequestParams();
            // The slot name travels in the data field of the request body.
            params.data = getIntent().getStringExtra(EXTRA_SLOT);
            // The request type is given both to the constructor and to post; post overwrites the
            // stored type with the same value.
            new ApiClient(this, new InhouseResponseListener(this), AdLinkHolder.REQUEST_INHOUSE)
                    .post(ApiClient.getBaseUrl() + "inhouse/ads?engv=" + AppConfig2.engineVersion, params, AdLinkHolder.REQUEST_INHOUSE);
        }
    }

    @Override
    public void onCreative(AdCreative creative) {
        // The link is replaced even when the creative has no image, in which case the current
        // image stays in place.
        url = creative.clickLink;
        if (creative.src != null && !creative.src.isEmpty()) {
            Picasso.get().load(creative.src).into(promoImage);
        }
    }
}
