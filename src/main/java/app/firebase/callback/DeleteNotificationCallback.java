package app.firebase.callback;

import app.ads.TokenSender;
import app.campaign.ResponseListener;

import camera.scanner.v3.firebase.MyFirebaseMessagingService;

/**
 * Success runs the response text through TokenSender, and TokenReceiver forwards the parsed data
 * to this service. Failure is only printed.
 */
public class DeleteNotificationCallback implements ResponseListener {

    public final MyFirebaseMessagingService service;

    public DeleteNotificationCallback(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object response, int id, boolean hasExpired) {
        new TokenSender().parseResponse(response.toString(), new TokenReceiver(this));
    }

    @Override
    public void onError(String error, int id) {
        System.out.println("response on delete_notification ERROR " + error);
    }

}
