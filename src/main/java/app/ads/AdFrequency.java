/*
 * Maps one frequency record from JSON, with removeAds read from the "removeads" key; every value,
 * rate included, arrives as a string.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdFrequency {

    @SerializedName("full")
    @Expose
    public String full;

    @SerializedName("removeads")
    @Expose
    public String removeAds;

    @SerializedName("rate")
    @Expose
    public String rate;

    @SerializedName("exit")
    @Expose
    public String exit;
}
