/*
 * Wraps a private preference file holding the push token as a string and a flag for whether it was
 * sent. Both are written with apply, so the disk write happens in the background. Before anything
 * is saved, getToken returns null and isTokenSent returns false.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push token and whether the server has it.
 */
public class AppPreferences {

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("push_token", Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setTokenSent(boolean sent) {
        prefs.edit().putBoolean("token_sent", sent).apply();
    }

    public boolean isTokenSent() {
        return prefs.getBoolean("token_sent", false);
    }
}
