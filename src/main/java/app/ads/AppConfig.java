/*
 * Holds one remote settings document as a Gson-mapped object: ad unit ids, links, prompt texts,
 * colours and launch switches arrive as strings, and four nested lists carry ad providers,
 * frequency rules, launch rules and billing products. Each field is bound to its JSON key through
 * @SerializedName, so renaming a Java field is harmless but changing an annotation value stops
 * existing payloads from binding to it. The class has no methods, and its public fields are its
 * whole interface.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.model.AdEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the implicit no-argument constructor, which Gson calls when one exists, so the list
 * initialisers below run before the JSON is applied; a key absent from the payload leaves a String
 * field null.
 */
public class AppConfig {

    @Expose
    @SerializedName("admob_banner_id")
    public String admobBannerId;

    @Expose
    @SerializedName("admob_bannerrect_id")
    public String bannerRectId;

    @Expose
    @SerializedName("admob_bannerlarge_id")
    public String bannerLargeId;

    @Expose
    @SerializedName("admob_full_id")
    public String fullId;

    @Expose
    @SerializedName("admob_native_medium_id")
    public String nativeMediumId;

    @Expose
    @SerializedName("admob_native_large_id")
    public String nativeLargeId;

    @Expose
    @SerializedName("ourapp")
    public String ourApp;

    @Expose
    @SerializedName("websitelink")
    public String websiteLink;

    @Expose
    @SerializedName("ppolicy")
    public String privacyPolicy;

    @Expose
    @SerializedName("tandc")
    public String termsAndConditions;

    @Expose
    @SerializedName("facebook")
    public String facebook;

    @Expose
    @SerializedName("instagram")
    public String instagram;

    @Expose
    @SerializedName("twitter")
    public String twitter;

    @Expose
    @SerializedName("rate")
    public String rate;

    @Expose
    @SerializedName("full")
    public String full;

    @Expose
    @SerializedName("removeads")
    public String removeAds;

    /**
     * Launch and exit switches such as this one are typed as String rather than boolean or int, so
     * a value like "1" or "true" stays text and any check must compare or parse it; a JSON number
     * or boolean here is read by Gson as its text form.
     */
    @Expose
    @SerializedName("launch_rate")
    public String launchRate;

    @Expose
    @SerializedName("launch_exit")
    public String launchExit;

    @Expose
    @SerializedName("launch_full")
    public String launchFull;

    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;

    @Expose
    @SerializedName("app_id")
    public String appId;

    @Expose
    @SerializedName("show_ad_on_exit_prompt")
    public String showAdOnExitPrompt;

    @Expose
    @SerializedName("headertext")
    public String headerText;

    @Expose
    @SerializedName("faq")
    public String faq;

    @Expose
    @SerializedName("textcolor")
    public String textColor;

    @Expose
    @SerializedName("bgcolor")
    public String bgColor;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("exit")
    public String exit;

    @Expose
    @SerializedName("provider_id")
    public String providerId;

    @Expose
    @SerializedName("clicklink")
    public String clickLink;

    @Expose
    @SerializedName("start_date")
    public String startDate;

    @Expose
    @SerializedName("ad_id")
    public String adId;

    @Expose
    @SerializedName("call_native")
    public String callNative;

    @Expose
    @SerializedName("rateapptext")
    public String rateAppText;

    @Expose
    @SerializedName("rateurl")
    public String rateUrl;

    /**
     * The JSON key is spelled "nevigation" while the field is navigation; the key must stay
     * exactly as written for payloads to bind to this field.
     */
    @Expose
    @SerializedName("nevigation")
    public String navigation;

    @Expose
    @SerializedName("updatetype")
    public String updateType;

    @Expose
    @SerializedName("appurl")
    public String appUrl;

    @Expose
    @SerializedName("prompttext")
    public String promptText;

    @Expose
    @SerializedName("moreurl")
    public String moreUrl;

    @Expose
    @SerializedName("etc1")
    public String etc1Value;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("etc2")
    public String etc2Value;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("etc3")
    public String etc3Value;

    @Expose
    @SerializedName("etc4")
    public String etc4Value;

    @Expose
    @SerializedName("version")
    public String version;

    @Expose
    @SerializedName("etc5")
    public String etc5Value;

    @Expose
    @SerializedName("shareurl")
    public String shareUrl;

    @Expose
    @SerializedName("sharetext")
    public String shareText;

    /**
     * When the key is missing, the empty list from the initialiser remains, but an explicit JSON
     * null replaces it with null, so code iterating these lists cannot assume they are non-null.
     */
    @Expose
    @SerializedName("providers")
    public List<AdEntry> providers = new ArrayList<>();

    @Expose
    @SerializedName("counts")
    public ArrayList<AdFrequency> counts = new ArrayList<>();

    @Expose
    @SerializedName("launch_counts")
    public ArrayList<LaunchConfig> launchCounts = new ArrayList<>();

    @Expose
    @SerializedName("billing")
    public ArrayList<BillingProduct> billing = new ArrayList<>();
}
