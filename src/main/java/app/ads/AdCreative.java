/*
 * Maps one ad creative from JSON: Gson fills clickLink from the "clicklink" key and the other
 * strings from keys matching their names, leaving absent keys null.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdCreative {

    @SerializedName("clicklink")
    @Expose
    public String clickLink;

    @SerializedName("src")
    @Expose
    public String src;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("html")
    @Expose
    public String html;

    @SerializedName("campType")
    @Expose
    public String campType;
}
