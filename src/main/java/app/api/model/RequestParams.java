/*
 * Request body that ApiClient serialises with a default Gson, which leaves out null fields, so
 * only the values that were set are sent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import app.ads.IntentAction;

/**
 * Body of the push and config requests: the app id, and the token or push value when there is one.
 */
public class RequestParams {

    @SerializedName("app_id")
    public String appId = IntentAction.APP_ID;

    @SerializedName("token")
    public String token;

    @SerializedName("data")
    public String data;
}
