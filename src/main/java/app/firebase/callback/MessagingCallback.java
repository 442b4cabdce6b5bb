/*
 * Passes a configuration text to the messaging service's handler whether the request succeeds or
 * fails. On success the handler gets the response body itself. On failure it gets a fallback: the
 * config the notifier has saved, or the config bundled with IntentAction when nothing is saved.
 * handleResult therefore runs exactly once for each response or error delivered here.
 */
package app.firebase.callback;

import android.content.Context;

import app.ads.IntentAction;
import app.AppLog;
import app.campaign.ResponseListener;

import camera.scanner.v3.firebase.MyFirebaseMessagingService;

public class MessagingCallback implements ResponseListener {

    public final MyFirebaseMessagingService service;
    public final Context appContext;

    public MessagingCallback(MyFirebaseMessagingService service, Context context) {
        this.service = service;
        this.appContext = context;
    }

    @Override
    public void onResponse(Object object, int fileId, boolean fromSdCard) {

        AppLog.print("response master OK from firebase "+object.toString()+" :"+fileId);
        // The application context given to the constructor is passed on, not the service itself.
        MyFirebaseMessagingService.getHandler(service).handleResult(appContext, object.toString());
    }

    @Override
    public void onError(String object, int fileId) {

        AppLog.print("response master Failed  from firebase " + object + " :type " + fileId);
        String load = MyFirebaseMessagingService.getNotifier(service).getSavedConfig();
        // The saved token is used unless it equals NO_SAVED_CONFIG, ignoring case. In that case the
        // fallback token from IntentAction is passed.
        if (!load.equalsIgnoreCase(IntentAction.NO_SAVED_CONFIG)) {
            // getSavedConfig is read a second time here instead of reusing load.
            MyFirebaseMessagingService.getHandler(service).handleResult(appContext,
                    MyFirebaseMessagingService.getNotifier(service).getSavedConfig());
        }else {
            MyFirebaseMessagingService.getHandler(service).handleResult(appContext,
                    new IntentAction(appContext).getBundledConfig());

        }
    }
}
