/*
 * Gson model for one campaign entry: its page, type, format, texts, colours, click target, image
 * and ad id. Every field is marked @Expose, so each one is kept even when Gson is set to skip
 * fields without that annotation.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignItem {
    /**
     * This key is camel-case, unlike the snake_case keys for the text and colour fields, so each
     * key must be matched exactly as written.
     */
    @Expose
    @SerializedName("pageId")
    public String pageId;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("header_text")
    public String headerText;

    @Expose
    @SerializedName("footer_text")
    public String footerText;

    @Expose
    @SerializedName("button_text")
    public String buttonText;

    @Expose
    @SerializedName("clickurl")
    public String clickUrl;

    @Expose
    @SerializedName("priority")
    public String priority;

    @Expose
    @SerializedName("layout_bgcolor")
    public String layoutBgColor;

    @Expose
    @SerializedName("header_text_color")
    public String headerTextColor;

    @Expose
    @SerializedName("footer_text_color")
    public String footerTextColor;

    /**
     * The wire key is "btton_color" while the field is buttonColor; the annotation alone ties the
     * two together.
     */
    @Expose
    @SerializedName("btton_color")
    public String buttonColor;

    @Expose
    @SerializedName("btton_text_color")
    public String buttonTextColor;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("addId")
    public String addId;

    /**
     * This is the only non-string field; if the key is absent, it stays false.
     */
    @Expose
    @SerializedName("is_large")
    public boolean isLarge;
}
