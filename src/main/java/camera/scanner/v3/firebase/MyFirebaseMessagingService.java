/*
 * Forwards each value of an incoming Firebase data message to the server, one request per key,
 * through an ApiClient whose DeleteNotificationCallback holds this service. dispatchPayload is the
 * static entry into handlePayload, which parses a JSON reply into a NotificationPayload. When
 * status is "0", handlePayload either starts a master update fetch or hands the payload to
 * NotificationDispatcher. mHandler and notifier are rebuilt on every message and are null before
 * the first.
 */
package camera.scanner.v3.firebase;

import android.content.Context;

import app.ads.CyvaBex;
import app.ads.MasterConfigStore;
import app.api.model.RequestParams;
import app.firebase.callback.DeleteNotificationCallback;
import app.firebase.callback.MessagingCallback;
import app.campaign.ApiClient;
import app.notification.NotificationDispatcher;
import app.notification.NotificationPayload;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public CyvaBex mHandler;
    public MasterConfigStore notifier;

    public static CyvaBex getHandler(MyFirebaseMessagingService service) {
        return service.mHandler;
    }

    public static MasterConfigStore getNotifier(MyFirebaseMessagingService service) {
        return service.notifier;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        System.out.println("152 get message");
        mHandler = new CyvaBex();
        notifier = new MasterConfigStore(this);

        try {
            // An exception on any key ends the loop, so later keys aren't sent; the exception is
            // only printed.
            if (remoteMessage.getData() != null) {
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                    sendPayloadToServer(value);
                }
            }
        } catch (Exception e) {
            System.out.println("exception 152 get here is the delete_notification exception " + e);

        }

    }

    public final void sendPayloadToServer(String payload) {
        RequestParams params = new RequestParams();
        ApiClient client = new ApiClient(getApplicationContext(),
                new DeleteNotificationCallback(this), 3);
        client.setPayload(payload);
        client.sendPayload(params);

    }


    public final void handlePayload(String json) {

        Gson gson = new Gson();
        NotificationPayload payload = gson.fromJson(json, NotificationPayload.class);

        // status must be non-null, since equalsIgnoreCase is called on it; only "0", in any letter
        // case, goes on, and a null type does nothing.
        if (payload.status.equalsIgnoreCase("0")) {

            if (payload.type != null) {
                if (payload.type.equalsIgnoreCase("master_update")) {
                    handleMasterUpdate(this);
                } else {

                    new NotificationDispatcher(getApplicationContext(), payload);

                }


            }
        }

    }

    /**
     * The client isn't kept here; its MessagingCallback gets both this service and the given
     * context.
     */
    public final void handleMasterUpdate(final Context context) {
        RequestParams params = new RequestParams();

        new ApiClient(context,
                new MessagingCallback(this, context), 1).fetchMasterUpdate(params);

    }

    public static void dispatchPayload(MyFirebaseMessagingService service, String json) {
        service.handlePayload(json);
    }
}
