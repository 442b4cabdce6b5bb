/*
 * Describes one purchasable product as parsed from JSON with Gson, and implements Serializable so
 * an instance can also pass through Java object serialization.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingProduct implements Serializable {

    @Expose
    @SerializedName("billing_type")
    public String billingType;

    @Expose
    @SerializedName("product_id")
    public String productId;

    @Expose
    @SerializedName("product_price")
    public String productPrice;

    @Expose
    @SerializedName("product_description")
    public String productDescription;

    @Expose
    @SerializedName("details_description")
    public String details_description;

    @Expose
    @SerializedName("details_src")
    public String details_src;

    /**
     * The only primitive field: a missing key or a JSON null leaves it false, since Gson does not
     * assign null to primitives.
     */
    @Expose
    @SerializedName("product_offer_status")
    public boolean productOfferStatus;

    @Expose
    @SerializedName("product_offer_text")
    public String productOfferText;

    @Expose
    @SerializedName("product_offer_sub_text")
    public String productOfferSubText;

    @Expose
    @SerializedName("product_offer_src")
    public String productOfferSrc;

    @Expose
    @SerializedName("button_sub_text")
    public String buttonSubText;

    @Expose
    @SerializedName("feature_src")
    public String featureSrc;

    @Expose
    @SerializedName("details_page_type")
    public String detailsPageType;

    /**
     * Held as text, so numeric ordering needs parsing; compared as strings, "10" sorts before "9".
     */
    @Expose
    @SerializedName("priority")
    public String priority;

    @Expose
    @SerializedName("button_text")
    public String buttonText;
}
