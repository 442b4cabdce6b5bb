/*
 * Stores one boolean, "consent_required", in the default preferences; it reads true until
 * setConsentRequired(false) has been saved.
 */
package app.consent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the "terms not yet accepted" flag in the default preferences: true until the user taps
 * the start layout of the splash.
 */
public class ConsentHelper {
    public final SharedPreferences preferences;

    public ConsentHelper(Activity activity) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public boolean isConsentRequired() {
        return preferences.getBoolean("consent_required", true);
    }

    public void setConsentRequired(boolean required) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after sees the new value.
        preferences.edit().putBoolean("consent_required", required).apply();
    }
}
