/*
 * Gson model for one banner or icon entry in the campaign response, with every field kept as the
 * raw string from the JSON.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("src")
    public String src;

    /**
     * The JSON key is "clickurl"; the Java name is camel-cased, so renaming the field leaves the
     * wire key unchanged.
     */
    @Expose
    @SerializedName("clickurl")
    public String clickUrl;

    @Expose
    @SerializedName("headertext")
    public String headerText;

    /**
     * Priority arrives as text and is not parsed here, so any ordering by it must convert it
     * first.
     */
    @Expose
    @SerializedName("priority")
    public String priority;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("subtype")
    public String subtype;

    @Expose
    @SerializedName("textcolor")
    public String textColor;

    @Expose
    @SerializedName("bgcolor")
    public String bgColor;

    @Expose
    @SerializedName("page_id")
    public String pageId;

    @Expose
    @SerializedName("srctext")
    public String srcText;

}
