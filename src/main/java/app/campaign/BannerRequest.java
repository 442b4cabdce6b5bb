/*
 * Wraps one POST request. It builds an ApiClient with itself as the callback and posts to a URL on
 * the HTTPS or HTTP base, chosen by IntentAction.useHttps. Each result is relayed to the caller's
 * ResponseListener, and any progress dialog held in the dialog field is then cancelled.
 */
package app.campaign;

import android.app.ProgressDialog;
import android.content.Context;

import app.ads.IntentAction;
import app.ads.AppConfig2;

import java.lang.ref.WeakReference;

public class BannerRequest implements ResponseListener {

    /**
     * Held weakly so a pending request does not keep the Context alive; it is read only once, in
     * the constructor, to build the client.
     */
    public WeakReference<Context> contextRef;
    public ResponseListener listener;
    public int requestType;
    public ProgressDialog dialog;
    public boolean showDialog = false;
    public boolean enabled = true;


    public BannerRequest(Context context, ResponseListener listener, int requestType, boolean showProgress) {
        contextRef = new WeakReference<Context>(context);
        this.listener = listener;
        this.requestType = requestType;
        showDialog = showProgress;

        client = new ApiClient(contextRef.get(), this);

        // requestUrl is static, so each constructor call overwrites the one URL shared by every
        // BannerRequest; sendRequest posts to whatever the most recent constructor stored.
        if (IntentAction.useHttps) {
            requestUrl = httpsBaseUrl + "dashboard/newbanners?engv=" + engineVersion;
        } else {
            requestUrl = httpBaseUrl + "dashboard/newbanners?engv=" + engineVersion;
        }

    }

    public BannerRequest(Context context, ResponseListener listener, int requestType) {
        this(context, listener, requestType, true);
    }


    @Override
    public void onResponse(Object response, int id_rtn, boolean hasExpired) {
        listener.onResponse(response, id_rtn, hasExpired);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }


    @Override
    public void onError(String error, int id_rtn) {
        listener.onError(error, id_rtn);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

    }

    public ApiClient client;
    public static String httpsBaseUrl = AppConfig2.httpsBaseUrl;
    public static String httpBaseUrl = AppConfig2.httpBaseUrl;

    public static String engineVersion = AppConfig2.engineVersion;
    public static String requestUrl = "";


    public void sendRequest(Object request) {
        // When enabled is false the request is dropped and neither callback fires.
        if (enabled) {
            client.post(requestUrl, request, requestType);
        }
    }

}
