/*
 * Gson model for the "features" object, holding one string per feature key, such as RAM, battery,
 * cache, junk and storage.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturesConfig {

    /**
     * The JSON keys are upper-case constants, while the Java names are camel-case, so only the
     * annotations join them.
     */
    @Expose
    @SerializedName("KEY_IMAGEDUPLICATE")
    public String imageDuplicateKey;

    @Expose
    @SerializedName("KEY_RAM")
    public String ramKey;

    @Expose
    @SerializedName("KEY_TEMP")
    public String tempKey;

    @Expose
    @SerializedName("KEY_BATTERY")
    public String batteryKey;

    @Expose
    @SerializedName("KEY_CACHE")
    public String cacheKey;

    @Expose
    @SerializedName("KEY_JUNK")
    public String junkKey;

    @Expose
    @SerializedName("KEY_STORAGE")
    public String storageKey;

}
