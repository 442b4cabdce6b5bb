package app.campaign;

import app.AppLog;
import com.android.volley.VolleyError;

import h.b.b.n_2;

public class VolleyErrorHandler implements n_2.a_2 {
    public final ApiClient apiClient;

    public VolleyErrorHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void b(VolleyError error) {
        AppLog.print("response is here " + error);
        // The VolleyError is only logged. Listeners get none of its detail, only the request type.
        ApiClient.getListener(apiClient).onError("", ApiClient.getRequestType(apiClient));
    }

}
