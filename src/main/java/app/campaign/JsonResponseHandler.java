package app.campaign;

import app.AppLog;
import h.b.b.n_2;

import org.json.JSONObject;

public class JsonResponseHandler implements n_2.b_2<JSONObject> {
    public final ApiClient apiClient;

    public JsonResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void g(JSONObject response) {
        AppLog.print("7869 response obtained id " + response);
        // Responses from here are always reported as not expired and are tagged with the client's
        // request type.
        ApiClient.getListener(apiClient).onResponse(response, ApiClient.getRequestType(apiClient), false);
    }

}
