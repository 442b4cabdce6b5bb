/*
 * Gson model for the whole campaign reply: status, message, campaign items, icons, page configs
 * and feature keys.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    /**
     * Lists start out empty, so a missing key gives an empty list rather than null, unless the
     * JSON itself sends null.
     */
    @Expose
    @SerializedName("response")
    public List<CampaignItem> responseList = new ArrayList<>();

    @Expose
    @SerializedName("icons")
    public List<BannerItem> icons = new ArrayList<>();

    @Expose
    @SerializedName("pageconfig")
    public List<EventItem> pageConfigs = new ArrayList<>();

    @Expose
    @SerializedName("features")
    public FeaturesConfig features = new FeaturesConfig();

    @SerializedName("isStatic")
    public String isStatic;
}
