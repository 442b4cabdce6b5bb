/*
 * Writes each message to the debug log under the tag AppLog; null prints as "null".
 */
package app;

import android.util.Log;

/**
 * Debug log of the ad, campaign and push code.
 */
public class AppLog {

    public static void print(String message) {
        Log.d("AppLog", String.valueOf(message));
    }
}
