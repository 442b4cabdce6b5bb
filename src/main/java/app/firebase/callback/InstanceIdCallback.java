/*
 * Handles the reply to a token request made for MyFirebaseInstanceIDService. On success the
 * response text goes to the service's handler to be saved with the application context. On failure
 * the text is printed and the token is marked as not sent.
 */
package app.firebase.callback;

import app.campaign.ResponseListener;

import camera.scanner.v3.firebase.MyFirebaseInstanceIDService;

public class InstanceIdCallback implements ResponseListener {

    public final MyFirebaseInstanceIDService service;

    public InstanceIdCallback(MyFirebaseInstanceIDService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object o, int filetype, boolean fromSdCard) {
        // o.toString() is called directly, so a null response object throws NullPointerException
        // here.
        MyFirebaseInstanceIDService.getHandler(service).saveResult(service.getApplicationContext(), o.toString());
    }

    @Override
    public void onError(String object, int fileId) {
        System.out.println("response GCM Failed receiver " + object);

        MyFirebaseInstanceIDService.getPreferences(service).setTokenSent(false);
    }
}
