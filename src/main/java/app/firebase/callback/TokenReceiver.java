package app.firebase.callback;

import app.ads.PushResponseParser;

import camera.scanner.v3.firebase.MyFirebaseMessagingService;

/**
 * Bridges PushResponseParser's parse result back to the service held by the owning
 * DeleteNotificationCallback.
 */
public class TokenReceiver implements PushResponseParser.Callback {

    public final DeleteNotificationCallback owner;

    public TokenReceiver(DeleteNotificationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onParsed(String data) {
        // A null parse result is dropped. Only non-null data reaches handlePayload.
        if (data != null) MyFirebaseMessagingService.dispatchPayload(owner.service, data);
    }
}
