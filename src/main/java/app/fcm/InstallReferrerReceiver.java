/*
 * Handles the install-referrer broadcast. It stores the referrer and a sent flag in the
 * install_referrer preferences, then posts the referrer to the push/referrer endpoint with a
 * ReferrerResponseCallback that gets this receiver. The static getters expose the helper and
 * preference objects that onReceive creates on each broadcast, so both are null before the first
 * onReceive.
 */
package app.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.api.model.RequestParams;
import app.campaign.ApiClient;
import app.notification.ReferrerResponseCallback;

/**
 * Sends the install referrer to the server once; a failed send is tried again on the next
 * broadcast.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    /**
     * Request code passed both to the ApiClient constructor and to post.
     */
    public static final int REQUEST_REFERRER = 4;

    public ReferrerHelper referrerHelper;
    public ReferrerPreference referrerPreference;

    public static ReferrerHelper getReferrerHelper(InstallReferrerReceiver receiver) {
        return receiver.referrerHelper;
    }

    public static ReferrerPreference getReferrerPreference(InstallReferrerReceiver receiver) {
        return receiver.referrerPreference;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        referrerHelper = new ReferrerHelper();
        referrerPreference = new ReferrerPreference(context);
        String referrer = intent.getStringExtra("referrer");
        // A broadcast without a referrer extra changes nothing, and once the flag is set, every
        // later broadcast returns here.
        if (referrer == null || referrerPreference.isReferrerSent()) {
            return;
        }
        referrerPreference.saveReferrer(referrer);
        // The flag is written before the request goes out. Because apply updates the in-memory
        // value at once, a second broadcast arriving while the post is in flight returns early
        // instead of sending again.
        referrerPreference.setReferrerSent(true);
        RequestParams params = new RequestParams();
        params.data = referrer;
        new ApiClient(context, new ReferrerResponseCallback(this, context), REQUEST_REFERRER)
                .post(ApiClient.getBaseUrl() + "push/referrer", params, REQUEST_REFERRER);
    }

    /**
     * Keeps the server's answer to the referrer.
     */
    public static class ReferrerHelper {
        public void onReferrerResponse(Context context, String response) {
            // Each answer overwrites the previous one stored under response.
            new ReferrerPreference(context).saveResponse(response);
        }
    }

    /**
     * The referrer, whether it was sent, and the server's answer.
     */
    public static class ReferrerPreference {
        public final SharedPreferences prefs;

        public ReferrerPreference(Context context) {
            // Private preferences file install_referrer, with keys referrer, sent and response.
            // Every instance made in the same app reads the same values.
            prefs = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
        }

        public void saveReferrer(String referrer) {
            prefs.edit().putString("referrer", referrer).apply();
        }

        public void saveResponse(String response) {
            prefs.edit().putString("response", response).apply();
        }

        public boolean isReferrerSent() {
            return prefs.getBoolean("sent", false);
        }

        public void setReferrerSent(boolean sent) {
            prefs.edit().putBoolean("sent", sent).apply();
        }
    }
}
