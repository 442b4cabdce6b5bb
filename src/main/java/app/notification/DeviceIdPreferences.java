/*
 * Gives the server one stable id per install.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's id for the server: made once at random and kept in preferences.
 */
public class DeviceIdPreferences {

    public final SharedPreferences prefs;

    public DeviceIdPreferences(Context context) {
        prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    public String getUniqueId() {
        // The first call makes a random UUID and stores it; every later call returns the stored
        // one until the app's data is cleared.
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory preferences hold the id at once, so a
            // call made right after this returns the same id.
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
