/*
 * Volley success callback that forwards the JSON object to the ApiClient's listener, tagged with
 * the client's request type and with hasExpired always false.
 */
package app.campaign;

import app.AppLog;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseHandler implements Response.Listener<JSONObject> {
    public final ApiClient apiClient;

    public JsonResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppLog.print("7869 response obtained id " + response);
        ApiClient.getListener(apiClient).onResponse(response, ApiClient.getRequestType(apiClient), false);
    }

}
