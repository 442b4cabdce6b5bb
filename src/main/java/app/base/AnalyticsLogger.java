/*
 * Logs a Firebase Analytics event named by the given key, with one bundle parameter mapping that
 * key to itself.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logEvent(Context context, final String eventKey) {
        Bundle bundle = new Bundle();
        bundle.putString(eventKey, eventKey);
        FirebaseAnalytics.getInstance(context).logEvent(eventKey, bundle);
    }
}
