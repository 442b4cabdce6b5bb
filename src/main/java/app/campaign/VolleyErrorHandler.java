/*
 * Volley failure callback that logs the error and reports it to the ApiClient's listener as an
 * empty error string, so receivers cannot see the cause.
 */
package app.campaign;

import app.AppLog;
import com.android.volley.VolleyError;

import com.android.volley.Response;

public class VolleyErrorHandler implements Response.ErrorListener {
    public final ApiClient apiClient;

    public VolleyErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.print("response is here " + error);
        ApiClient.getListener(apiClient).onError("", ApiClient.getRequestType(apiClient));
    }

}
