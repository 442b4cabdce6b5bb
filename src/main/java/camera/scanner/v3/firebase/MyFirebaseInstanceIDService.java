/*
 * Handles Firebase token refresh: the new token is saved through AppPreferences, then handed to an
 * ApiClient built with an InstanceIdCallback that holds this service, which registers it. mHandler
 * and preferences stay null until onTokenRefresh assigns them, so the static getters return null
 * before the first refresh.
 */
package camera.scanner.v3.firebase;

import app.ads.CyvaBex;
import app.api.model.RequestParams;
import app.firebase.callback.InstanceIdCallback;
import app.campaign.ApiClient;
import app.notification.AppPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public CyvaBex mHandler;
    public AppPreferences preferences;

    public static CyvaBex getHandler(MyFirebaseInstanceIDService service) {
        return service.mHandler;
    }

    public static AppPreferences getPreferences(MyFirebaseInstanceIDService service) {
        return service.preferences;
    }

    @Override
    public void onTokenRefresh() {
        preferences = new AppPreferences(this);
        String tokenValue = FirebaseInstanceId.getInstance().getToken();

        System.out.println("my token refreshed");
        // Saved before the request, so the stored token doesn't depend on the send succeeding.
        preferences.saveToken(tokenValue);
        mHandler = new CyvaBex();

        sendRegistrationToServer(tokenValue);
    }


    public final void sendRegistrationToServer(String token) {
        RequestParams params = new RequestParams();
        ApiClient client = new ApiClient(getApplicationContext(),
                new InstanceIdCallback(this), 2);
        client.setToken(token);
        client.registerToken(params);

    }


}
