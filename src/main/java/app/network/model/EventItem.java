/*
 * Gson model that links a page id and page name to an ad config string.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventItem {

    @Expose
    @SerializedName("pageId")
    public String pageId;

    @Expose
    @SerializedName("pageName")
    public String pageName;

    /**
     * The ad config stays a raw string and is not parsed here.
     */
    @Expose
    @SerializedName("adConfig")
    public String adConfig;

}
