/*
 * Stores one config text under a single key in its own private preferences file; saveConfig
 * overwrites it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last master config the server sent.
 */
public class MasterConfigStore {

    public final SharedPreferences prefs;

    public MasterConfigStore(Context context) {
        prefs = context.getSharedPreferences("master_config", Context.MODE_PRIVATE);
    }

    /**
     * Returns NO_SAVED_CONFIG until saveConfig has run once.
     */
    public String getSavedConfig() {
        return prefs.getString("master", IntentAction.NO_SAVED_CONFIG);
    }

    public void saveConfig(String master) {
        prefs.edit().putString("master", master).apply();
    }
}
