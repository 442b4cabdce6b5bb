/*
 * Loads promotional campaigns. initialize sets up the lists, preferences and asset reader, then
 * posts a request whose reply arrives through CampaignResponseListener. parseCampaign decrypts the
 * reply and splits it into featured, regular, banner and event lists, which are handed to a
 * CampaignListener. A successful reply is saved in CampaignPreferences, and any failure goes
 * through fallBack, which retries with the saved reply and then with the bundled value.txt asset.
 * All state sits on the single static instance, and initialize must run before any other method
 * because it creates the objects the others use.
 */
package app.campaign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;

import app.AppLog;
import app.ads.CampaignPreferences;
import app.network.model.BannerItem;
import app.network.model.CampaignItem;
import app.network.model.CampaignResponse;
import app.network.model.EncryptedResponse;
import app.network.model.EventItem;
import app.network.model.FeaturesConfig;
import app.device.CampaignRequest;
import app.crypto.Decryptor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class CampaignManager {

    public ArrayList<CampaignItem> regularList;
    public ArrayList<CampaignItem> featuredList;
    public ArrayList<BannerItem> bannerList;
    public ArrayList<EventItem> eventList;
    public AssetReader assetReader;
    public CampaignResponse campaignResponse;
    public int screenWidth;
    public LayoutInflater inflater;
    public CampaignListener listener;
    public Activity mContext;
    public CampaignPreferences preferences;
    public FeaturesConfig features;

    /**
     * Returns the instance created when the class loads; nothing is created lazily, so
     * synchronized only serialises this read.
     */
    public static synchronized CampaignManager getInstance() {
        return instance;
    }

    public static CampaignManager instance = new CampaignManager();

    /**
     * The context must be an Activity, because it is cast to one to reach the window manager; any
     * other Context throws ClassCastException. The lists are recreated on each call, so earlier
     * results are dropped. loadCampaigns runs last so the reply finds the listener and preferences
     * in place.
     */
    public void initialize(Context context, CampaignListener listener) {

        assetReader = new AssetReader(context);

        mContext = (Activity) context;

        inflater = LayoutInflater.from(context);


        features = new FeaturesConfig();

        featuredList = new ArrayList<CampaignItem>();
        bannerList = new ArrayList<BannerItem>();
        regularList = new ArrayList<CampaignItem>();
        eventList = new ArrayList<EventItem>();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // screenWidth is the default display's width in pixels, read once here.
        screenWidth = size.x;

        preferences = new CampaignPreferences(mContext);
        this.listener = listener;

        loadCampaigns();
    }


    public final void loadCampaigns() {

        CampaignRequest campaignRequest = new CampaignRequest();
        // 11 is passed as the request type to the ApiClient and comes back as the id in the
        // callbacks.
        BannerRequest bannerRequest = new BannerRequest(mContext, new CampaignResponseListener(this), 11);
        bannerRequest.sendRequest(campaignRequest);

    }

    public static void dispatchCampaign(CampaignManager campaignManager, String campaignData) {
        campaignManager.parseCampaign(campaignData);
    }

    /**
     * A null input does nothing, not even a fallback. Any exception while reading the envelope or
     * decrypting, including a missing data field, sends the raw input to fallBack.
     */
    public final void parseCampaign(String campaignData) {

        if (campaignData != null) {

            Gson gson = new Gson();
            Decryptor decryptor = new Decryptor();

            String decryptedValue = null;
            try {
                EncryptedResponse encryptedResponse = gson.fromJson(campaignData, EncryptedResponse.class);
                // The decrypted bytes become text through the platform default charset.
                decryptedValue = new String(decryptor.decrypt(encryptedResponse.data));

                AppLog.print("parsing campaign data decrypt value " + decryptedValue);
                handleCampaignResponse(decryptedValue, campaignData);

            } catch (Exception e) {

                AppLog.print("exception campaign response " + e);

                // fall back to the saved campaign, else the bundled default
                fallBack(campaignData);

            }
        }
    }


    /**
     * The original, still encrypted string is carried along so that a good reply is saved exactly
     * as received, and a bad one can be compared with the saved copy in fallBack.
     */
    public final void handleCampaignResponse(String decryptedValue, String originalResponse) {


        Gson gson = new Gson();

        try {
            if (decryptedValue != null) {
                campaignResponse = gson.fromJson(decryptedValue, CampaignResponse.class);


                // A message other than "success" in any letter case, or a null response, goes to
                // fallBack. A null message throws here and reaches fallBack through the outer
                // catch.
                if (campaignResponse != null && campaignResponse.message.equalsIgnoreCase("success")) {
                    if (campaignResponse.responseList != null && campaignResponse.responseList.size() > 0) {
                        // Sorts by ascending priority, so priority 1 comes before 5. The lists are
                        // not cleared here, so each successful parse appends to what earlier
                        // parses added since initialize.
                        Collections.sort(campaignResponse.responseList, new ItemPriorityComparator());
                        for (CampaignItem campaignData : campaignResponse.responseList) {

                            // isLarge picks the list: true goes to featuredList, false to
                            // regularList.
                            if (campaignData.isLarge) {
                                if (featuredList != null)
                                    featuredList.add(campaignData);

                            } else if (!campaignData.isLarge) {
                                if (regularList != null)
                                    regularList.add(campaignData);
                            }
                        }

                        // Both callbacks fire only when the response list is non-empty; an empty
                        // list calls neither, yet the reply is still saved below.
                        if (listener != null)
                            listener.onFeaturedLoaded(featuredList);

                        if (listener != null)
                            listener.onRegularLoaded(regularList);

                    }


                    // Banners come from the icons field and are sorted by the same ascending
                    // priority before being appended and reported.
                    if (campaignResponse.icons != null && campaignResponse.icons.size() > 0) {
                        Collections.sort(campaignResponse.icons, new BannerPriorityComparator());
                        for (BannerItem bannerData : campaignResponse.icons) {
                            if (bannerList != null)
                                bannerList.add(bannerData);
                        }

                        if (listener != null)
                            listener.onBannersLoaded(bannerList);

                    }

                    // Event items are collected, but no listener callback is made for them.
                    if (campaignResponse.pageConfigs != null && campaignResponse.pageConfigs.size() > 0) {
                        for (EventItem eventData : campaignResponse.pageConfigs) {
                            if (eventList != null)
                                eventList.add(eventData);
                        }
                    }

                    if (campaignResponse.features != null) {
                        try {
                            features = campaignResponse.features;
                        } catch (Exception e) {
                        }
                    }

                    // Reached only if every section above ran without throwing; an exception
                    // earlier, including one from a listener callback, skips the save and goes to
                    // fallBack.
                    preferences.saveCampaign(originalResponse);


                } else {
                    //load default or previous page set

                    fallBack(originalResponse);
                }

            } else {
                //load default or previous page set

                fallBack(originalResponse);

            }

        } catch (Exception e) {

            //load default or previous saved page
            fallBack(originalResponse);

        }
    }

    /**
     * Orders by ascending priority using Integer.compareTo, which cannot overflow the way
     * subtracting two ints can.
     */
    private class ItemPriorityComparator implements Comparator<CampaignItem> {
        @Override
        public int compare(CampaignItem lhs, CampaignItem rhs) {
            return Integer.valueOf(lhs.priority).compareTo(Integer.valueOf(rhs.priority));
        }
    }


    /**
     * Same ascending priority order as the campaign comparator, applied to banners.
     */
    private class BannerPriorityComparator implements Comparator<BannerItem> {
        @Override
        public int compare(BannerItem lhs, BannerItem rhs) {
            return Integer.valueOf(lhs.priority).compareTo(Integer.valueOf(rhs.priority));
        }
    }

    /**
     * Falls back to the saved campaign, then to the bundled value.txt. A saved value that fails
     * is dropped, and a failing asset ends the chain, so a bad value cannot loop.
     */
    public final void fallBack(String failedData) {
        // Trace: reply R fails and saved copy S differs, so S is parsed. If S then fails,
        // fallBack(S) finds saved equal to S, resets it to "NA" and parses value.txt. If that
        // fails too, fallBack(asset) sees the asset equal to failedData and stops without calling
        // any listener. The "NA" check ignores letter case.
        String saved = preferences.getSavedCampaign();
        if (saved.equals(failedData)) {
            preferences.saveCampaign("NA");
            saved = "NA";
        }
        if (!saved.equalsIgnoreCase("NA")) {
            parseCampaign(saved);
        } else {
            String asset = assetReader.readAsset("value.txt");
            if (!asset.equals(failedData)) {
                parseCampaign(asset);
            }
        }
    }

    /**
     * Static accessor that CampaignResponseListener uses to read the bundled asset after a network
     * error.
     */
    public static AssetReader getAssetReader(CampaignManager campaignManager) {
        return campaignManager.assetReader;
    }


}
