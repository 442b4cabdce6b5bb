/*
 * Every load method runs requestCreative, which stores the activity and listener and posts the
 * slot name. The answer comes back through onResponse or onError, which report to the stored
 * listener. Each request replaces that activity and listener, so every answer reports to the ones
 * stored last.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import ads.AdErrorType;
import app.ads.AdCreative;
import app.ads.AppConfig2;
import app.api.model.RequestParams;
import app.campaign.ApiClient;
import app.campaign.ResponseListener;
import app.cyvabex.FullPagePromo;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * In-house ads. A banner or native slot asks the server for its creative and shows the image,
 * whose tap opens the creative's link; a full ad opens the FullPagePromo screen.
 */
public class AdLinkHolder implements ResponseListener {

    /**
     * Used both as the ApiClient id and as the post's request id.
     */
    public static final int REQUEST_INHOUSE = 21;

    public Activity activity;
    public AdLoadListener listener;
    /**
     * Starts empty, so a tap before any creative arrives opens nothing.
     */
    public String link = "";

    public void loadTopBanner(Activity activity, String slot, AdLoadListener listener) {
        requestCreative(activity, slot, listener);
    }

    public void loadLargeBanner(Activity activity, String slot, AdLoadListener listener) {
        requestCreative(activity, slot, listener);
    }

    public void loadRectangleBanner(Activity activity, String slot, AdLoadListener listener) {
        requestCreative(activity, slot, listener);
    }

    public void loadNativeLarge(Activity activity, String slot, AdLoadListener listener) {
        requestCreative(activity, slot, listener);
    }

    public void loadNativeMedium(Activity activity, String slot, AdLoadListener listener) {
        requestCreative(activity, slot, listener);
    }

    public void requestCreative(Activity activity, String slot, AdLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Without a network the listener fails at once and no request is sent.
        if (!AdUtils.isNetworkAvailable(activity)) {
            listener.onAdFailed(AdErrorType.ADS_INHOUSE, "Internet issue");
            return;
        }
        RequestParams params = new RequestParams();
        params.data = slot;
        // The slot name travels in the params' data field, and the engine version goes into the
        // query.
        new ApiClient(activity, this, REQUEST_INHOUSE).post(ApiClient.getBaseUrl() + "inhouse/ads?engv=" + AppConfig2.engineVersion, params, REQUEST_INHOUSE);
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        AdCreative creative = null;
        try {
            creative = new Gson().fromJson(response.toString(), AdCreative.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves creative null, so malformed, empty and imageless answers all fail
        // the same way.
        if (creative == null || creative.src == null || creative.src.isEmpty()) {
            listener.onAdFailed(AdErrorType.ADS_INHOUSE, "No creative");
            return;
        }
        // link is set before the view exists, because the click listener reads it through getLink.
        link = creative.clickLink;
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // Picasso fills the image in the background, so the view reaches onAdLoaded before its
        // picture has loaded.
        Picasso.get().load(creative.src).into(image);
        image.setOnClickListener(new AdLinkClickListener(this, activity));
        listener.onAdLoaded(image);
    }

    @Override
    public void onError(String error, int id) {
        listener.onAdFailed(AdErrorType.ADS_INHOUSE, error);
    }

    public void showFullAds(Activity activity, String slot, String src, String clickLink, AdsListener listener) {
        Intent intent = new Intent(activity, FullPagePromo.class);
        intent.putExtra(FullPagePromo.EXTRA_SLOT, slot);
        intent.putExtra(FullPagePromo.EXTRA_SRC, src);
        intent.putExtra(FullPagePromo.EXTRA_LINK, clickLink);
        activity.startActivity(intent);
        // onFullAdLoaded fires as soon as the screen is started, not when FullPagePromo has drawn
        // the image.
        listener.onFullAdLoaded();
    }

    public String getLink() {
        return link;
    }
}
