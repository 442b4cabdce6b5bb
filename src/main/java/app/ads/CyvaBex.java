/*
 * Builds the app's ad and link settings from one config JSON text. loadConfig applies the saved
 * text, else the bundled one, and then asks the server. The server's answer arrives in onResponse
 * and goes through handleResult, which saves it only when applyConfig accepts it. applyConfig
 * parses the text twice, as AppConfig and AdResponse, and sorts the combined provider entries into
 * per-slot lists by the ending of their provider id. It writes them and the other values into the
 * static fields of AppConfig2, BillingCache and AdRegistry.
 */
package app.ads;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.ads.model.AdEntry;
import app.api.model.RequestParams;
import app.campaign.ApiClient;
import app.campaign.ResponseListener;
import app.notification.AppPreferences;

/**
 * The master config handler: reads the config JSON (the keys of AppConfig and AdResponse), fills
 * AppConfig2 and BillingCache and saves it. Each provider entry goes to the network list of its
 * slot, found from its provider id; the full-ad entries serve the navigation, launch and exit lists.
 */
public class CyvaBex implements ResponseListener {

    /**
     * Set by loadConfig and read by onResponse, so loadConfig must run before any server answer
     * can arrive. The application context is kept when there is one.
     */
    public Context context;

    /**
     * Applies the saved config, or the bundled one, then asks the server for a fresh one.
     */
    public void loadConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String saved = new MasterConfigStore(context).getSavedConfig();
        // A saved config that fails to apply falls back to the bundled one, the same as a missing
        // one. The "nothing saved" default is compared ignoring case.
        if (saved.equalsIgnoreCase(IntentAction.NO_SAVED_CONFIG) || !applyConfig(saved)) {
            applyConfig(new IntentAction(context).getBundledConfig());
        }
        // The fetch runs even when a config was already applied; its answer replaces the current
        // settings only if it parses.
        new ApiClient(context, this, 1).fetchMasterUpdate(new RequestParams());
    }

    /**
     * A config from the server: applied and saved when it parses.
     */
    public void handleResult(Context context, String result) {
        if (applyConfig(result)) {
            // Saving only after a successful apply keeps the store holding text that applies, so
            // the next loadConfig can use it.
            new MasterConfigStore(context).saveConfig(result);
        }
    }

    /**
     * The server's answer to the token registration: the token counts as sent.
     */
    public void saveResult(Context context, String result) {
        new AppPreferences(context).setTokenSent(true);
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        // The id and hasExpired are ignored, and every answer is treated as a master config.
        handleResult(context, response.toString());
    }

    @Override
    public void onError(String error, int id) {
        System.out.println("master config request failed " + error);
    }

    /**
     * False when the text is no config, or the server marked it failed; AppConfig2 is then
     * left as it was.
     */
    public boolean applyConfig(String json) {
        AppConfig config;
        AdResponse response;
        try {
            // Both classes read the same text, so one JSON object carries the keys of each. A
            // malformed text throws here and is rejected.
            Gson gson = new Gson();
            config = gson.fromJson(json, AppConfig.class);
            response = gson.fromJson(json, AdResponse.class);
        } catch (Exception e) {
            return false;
        }
        // A missing status is accepted. Any value other than "0", for example "1", rejects the
        // whole config before AppConfig2 is touched.
        if (config == null || response == null || (response.status != null && !response.status.equals("0"))) {
            return false;
        }
        List<AdEntry> entries = new ArrayList<>();
        // Entries from both lists are sorted the same way; providers come first, so they lead each
        // slot list.
        if (config.providers != null) entries.addAll(config.providers);
        if (response.adList != null) entries.addAll(response.adList);

        List<AdEntry> header = new ArrayList<>(), large = new ArrayList<>(), rectangle = new ArrayList<>();
        List<AdEntry> nativeMedium = new ArrayList<>(), nativeLarge = new ArrayList<>(), full = new ArrayList<>();
        for (AdEntry entry : entries) {
            // A null provider id becomes "" and matches no ending, so that entry is dropped, like
            // any id with an unknown ending.
            String id = entry.providerId == null ? "" : entry.providerId;
            // Endings must match exactly: "X_Banner_Large" does not end with "_Banner", so it
            // reaches the large branch, while "X_Banner" goes to the header list.
            if (id.endsWith("_Banner")) {
                header.add(entry);
            } else if (id.endsWith("_Banner_Large")) {
                large.add(entry);
            } else if (id.endsWith("_Banner_Rectangle")) {
                rectangle.add(entry);
            } else if (id.endsWith("_Native_Medium") || id.equals("Inhouse_Medium")) {
                nativeMedium.add(entry);
            } else if (id.endsWith("_Native_Large") || id.equals("Inhouse_Large")) {
                nativeLarge.add(entry);
            } else if (id.endsWith("_FullAds") || id.endsWith("_Full_Ads") || id.endsWith("_Full_Page_Ads")) {
                full.add(entry);
            }
        }
        // Each slot list is replaced whole, so a slot with no entries in the new config ends up
        // empty and keeps none of its old entries.
        AppConfig2.headerBannerEntries = header;
        AppConfig2.largeBannerEntries = large;
        AppConfig2.rectangleBannerEntries = rectangle;
        AppConfig2.fullAdsEntries = full;
        // Launch and exit get their own list objects holding the same entries, so reordering or
        // trimming one leaves the others as they are.
        AppConfig2.launchFullAdsEntries = new ArrayList<>(full);
        AppConfig2.exitFullAdsEntries = new ArrayList<>(full);
        AppConfig2.nativeMediumEntries = nativeMedium;
        AppConfig2.nativeLargeEntries = nativeLarge;

        // Each id keeps its current value when the config's field is null or empty.
        AppConfig2.admobNativeMediumId = valueOrCurrent(config.nativeMediumId, AppConfig2.admobNativeMediumId);
        AppConfig2.admobNativeLargeId = valueOrCurrent(config.nativeLargeId, AppConfig2.admobNativeLargeId);
        AppConfig2.admobBannerId = valueOrCurrent(config.admobBannerId, AppConfig2.admobBannerId);
        AppConfig2.admobFullAdsId = valueOrCurrent(config.fullId, AppConfig2.admobFullAdsId);
        AppConfig2.admobBannerLargeId = valueOrCurrent(config.bannerLargeId, AppConfig2.admobBannerLargeId);
        AppConfig2.admobBannerRectangleId = valueOrCurrent(config.bannerRectId, AppConfig2.admobBannerRectangleId);

        // Only the first count entry sets the threshold. An empty list still replaces
        // adFrequencyList but leaves fullAdsThreshold unchanged.
        if (config.counts != null) {
            AppConfig2.adFrequencyList = config.counts;
            if (!config.counts.isEmpty()) {
                AppConfig2.fullAdsThreshold = valueOrCurrent(config.counts.get(0).full, AppConfig2.fullAdsThreshold);
            }
        }
        if (config.launchCounts != null) {
            AppConfig2.launchConfigList = config.launchCounts;
            if (!config.launchCounts.isEmpty()) {
                AppConfig2.launchFullAdsThreshold = valueOrCurrent(config.launchCounts.get(0).launchFull, AppConfig2.launchFullAdsThreshold);
                AppConfig2.exitFullAdsThreshold = valueOrCurrent(config.launchCounts.get(0).launchExit, AppConfig2.exitFullAdsThreshold);
            }
        }

        AppConfig2.WEBSITE_URL = valueOrCurrent(config.websiteLink, AppConfig2.WEBSITE_URL);
        AppConfig2.OUR_APPS_URL = valueOrCurrent(config.ourApp, AppConfig2.OUR_APPS_URL);
        AppConfig2.TERMS_OF_SERVICE_URL = valueOrCurrent(config.termsAndConditions, AppConfig2.TERMS_OF_SERVICE_URL);
        AppConfig2.PRIVACY_POLICY_URL = valueOrCurrent(config.privacyPolicy, AppConfig2.PRIVACY_POLICY_URL);
        AppConfig2.FACEBOOK_URL = valueOrCurrent(config.facebook, AppConfig2.FACEBOOK_URL);
        AppConfig2.INSTAGRAM_URL = valueOrCurrent(config.instagram, AppConfig2.INSTAGRAM_URL);
        AppConfig2.TWITTER_URL = valueOrCurrent(config.twitter, AppConfig2.TWITTER_URL);
        AppConfig2.FEEDBACK_EMAIL = valueOrCurrent(config.email, AppConfig2.FEEDBACK_EMAIL);
        AppConfig2.storeUrl = valueOrCurrent(config.rateUrl, AppConfig2.storeUrl);
        AppConfig2.moreAppsUrl = valueOrCurrent(config.moreUrl, AppConfig2.moreAppsUrl);
        // appUrl feeds both launchTarget and linkUrl, and moreUrl feeds both moreAppsUrl and
        // secondLinkUrl.
        AppConfig2.launchTarget = valueOrCurrent(config.appUrl, AppConfig2.launchTarget);
        AppConfig2.linkUrl = valueOrCurrent(config.appUrl, AppConfig2.linkUrl);
        AppConfig2.secondLinkUrl = valueOrCurrent(config.moreUrl, AppConfig2.secondLinkUrl);

        // A null or empty billing list keeps what BillingCache already holds.
        if (config.billing != null && !config.billing.isEmpty()) {
            BillingCache.getInstance().setBillings(config.billing);
        }
        if (response.moreFeatures != null) {
            // The list is copied before it is handed on; a null moreFeatures keeps the registry's
            // current ads.
            AdRegistry.getInstance().setAds(new ArrayList<>(response.moreFeatures));
        }
        return true;
    }

    /**
     * Example: ("", "a") gives "a", (null, "a") gives "a", ("b", "a") gives "b". No trimming is
     * done, so " " replaces the current value.
     */
    public static String valueOrCurrent(String value, String current) {
        return value == null || value.isEmpty() ? current : value;
    }
}
