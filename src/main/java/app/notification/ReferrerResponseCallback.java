/*
 * Receives the result of a referrer request for InstallReferrerReceiver.
 */
package app.notification;

import android.content.Context;

import app.AppLog;
import app.fcm.InstallReferrerReceiver;
import app.campaign.ResponseListener;

public class ReferrerResponseCallback implements ResponseListener {
    public final InstallReferrerReceiver receiver;
    public final Context context;

    public ReferrerResponseCallback(InstallReferrerReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(Object resultObject, int statusCode, boolean isAllAppLaunchedInMonthDone) {
        // On success, passes the result's string form, with the context, to the receiver's
        // referrer helper.
        InstallReferrerReceiver.getReferrerHelper(receiver).onReferrerResponse(context, resultObject.toString());
    }

    @Override
    public void onError(String response, int statusCode) {
        AppLog.print("response referal Failed app launch " + response);
        // On failure, logs the response and clears the referrer-sent flag in the receiver's
        // preferences.
        InstallReferrerReceiver.getReferrerPreference(receiver).setReferrerSent(false);
    }
}
