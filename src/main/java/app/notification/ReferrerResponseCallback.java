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
    public void onResponse(Object response, int id, boolean hasExpired) {
        // response must be non-null, since its toString() is passed on as the referrer
        // response.
        InstallReferrerReceiver.getReferrerHelper(receiver).onReferrerResponse(context, response.toString());
    }

    @Override
    public void onError(String error, int id) {
        AppLog.print("response referal Failed app launch " + error);
        // A failed call marks the referrer as not sent; id is ignored.
        InstallReferrerReceiver.getReferrerPreference(receiver).setReferrerSent(false);
    }
}
