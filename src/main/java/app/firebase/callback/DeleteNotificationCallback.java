package app.firebase.callback;

import app.ads.PushResponseParser;
import app.campaign.ResponseListener;

import camera.scanner.v3.firebase.MyFirebaseMessagingService;

/**
 * Success runs the response text through PushResponseParser, and TokenReceiver forwards the parsed data
 * to this service. Failure is only printed.
 */
public class DeleteNotificationCallback implements ResponseListener {

    public final MyFirebaseMessagingService service;

    public DeleteNotificationCallback(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object o, int filetype, boolean fromSdCard) {
        new PushResponseParser().parseResponse(o.toString(), new TokenReceiver(this));
    }

    @Override
    public void onError(String o, int i) {
        System.out.println("response on delete_notification ERROR " + o);
    }

}
