/*
 * Maps one ad entry from JSON, reading the keys ad_id, clicklink and provider_id into camel-case
 * fields; src keeps its own name, and absent keys stay null.
 */
package app.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdEntry {

    @SerializedName("ad_id")
    @Expose
    public String adId;

    @SerializedName("clicklink")
    @Expose
    public String clickLink;

    @SerializedName("src")
    @Expose
    public String src;

    @SerializedName("provider_id")
    @Expose
    public String providerId;
}
