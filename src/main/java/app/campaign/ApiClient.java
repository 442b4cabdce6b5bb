/*
 * Posts request bodies as JSON to the app server through one shared Volley queue, which is created
 * on the first post. Gson first serialises each body. Before each post the request type is stored
 * on the client, so the response and error handlers, which receive the client, can read it back
 * with getRequestType and getListener. registerToken and sendPayload copy the token or payload set
 * earlier into the body, so setToken or setPayload must be called first.
 */
package app.campaign;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.ads.AppConfig2;
import app.ads.IntentAction;
import app.api.model.RequestParams;

/**
 * Posts a JSON body to the app's server with Volley; the JSON answer or the error goes to the
 * listener, tagged with the request type.
 */
public class ApiClient {

    /**
     * Static and shared by every client; it is built from whichever context the first posting
     * client holds.
     */
    public static RequestQueue queue;

    public final Context context;
    public final ResponseListener listener;
    public int requestType;
    public String token;
    public String payload;

    public ApiClient(Context context, ResponseListener listener) {
        this(context, listener, 0);
    }

    public ApiClient(Context context, ResponseListener listener, int requestType) {
        // The application context is preferred because it outlives the caller, and the shared
        // queue may be built from it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.requestType = requestType;
    }

    public static ResponseListener getListener(ApiClient client) {
        return client.listener;
    }

    public static int getRequestType(ApiClient client) {
        return client.requestType;
    }

    /**
     * The server address setting, with its trailing slash.
     */
    public static String getBaseUrl() {
        return IntentAction.useHttps ? AppConfig2.httpsBaseUrl : AppConfig2.httpBaseUrl;
    }

    public void post(String url, Object body, int requestType) {
        this.requestType = requestType;
        try {
            // Going through Gson into a JSONObject means any body that is not a JSON object ends
            // up in the catch below.
            JSONObject json = new JSONObject(new Gson().toJson(body));
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            queue.add(new JsonObjectRequest(Request.Method.POST, url, json,
                    new JsonResponseHandler(this), new VolleyErrorHandler(this)));
        } catch (Exception e) {
            // Errors caught here reach the listener synchronously, inside post, and no request is
            // queued.
            listener.onError(String.valueOf(e), requestType);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void registerToken(RequestParams params) {
        params.token = token;
        post(getBaseUrl() + "push/register?engv=" + AppConfig2.engineVersion, params, requestType);
    }

    public void sendPayload(RequestParams params) {
        params.data = payload;
        post(getBaseUrl() + "push/notification?engv=" + AppConfig2.engineVersion, params, requestType);
    }

    public void fetchMasterUpdate(RequestParams params) {
        post(getBaseUrl() + "master/config?engv=" + AppConfig2.engineVersion, params, requestType);
    }
}
