/*
 * Gson body for a request that carries one string under the key "data".
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class CampaignRequest {

    @SerializedName("data")
    public String data;

}
