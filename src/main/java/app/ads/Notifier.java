package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last master config the server sent.
 */
public class Notifier {

    public final SharedPreferences prefs;

    public Notifier(Context context) {
        prefs = context.getSharedPreferences("master_config", Context.MODE_PRIVATE);
    }

    public String getSavedToken() {
        return prefs.getString("master", IntentAction.DEFAULT_TOKEN);
    }

    public void saveToken(String master) {
        prefs.edit().putString("master", master).apply();
    }
}
