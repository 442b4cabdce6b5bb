/*
 * Maps the server's ad reply from JSON, with adList read from "adsresponse", moreFeatures from
 * "more_feature" and campaign from "cp". When one of those keys is absent, its field keeps the
 * object created here, because Gson runs the implicit no-argument constructor.
 */
package app.ads;

import app.ads.model.AdEntry;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("update_key")
    @Expose
    public String updateKey;
    @SerializedName("adsresponse")
    @Expose
    public List<AdEntry> adList = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("more_feature")
    @Expose
    public List<Object> moreFeatures = new ArrayList<>();
    @SerializedName("cp")
    @Expose
    public Campaign campaign = new Campaign();
}
