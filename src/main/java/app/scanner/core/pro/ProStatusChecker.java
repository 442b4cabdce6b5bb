/*
 * isPro stores nothing: it asks the Google sign-in library for the last signed-in account each
 * time. The dashboard's list or grid choice is a single boolean in a private preference file.
 */
package app.scanner.core.pro;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Tells whether the user is signed in to Google ("premium": Drive backup), and keeps the dashboard's
 * list/grid choice.
 */
public class ProStatusChecker {
    public final Context context;
    public final SharedPreferences preferences;

    public ProStatusChecker(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("pro_status", Context.MODE_PRIVATE);
    }

    public boolean isPro() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public void saveToggle(boolean toggle) {
        preferences.edit().putBoolean("dashboard_toggle", toggle).apply();
    }

    public boolean getToggle() {
        // Returns false when nothing has been saved, so a first launch gets the toggle's false
        // state.
        return preferences.getBoolean("dashboard_toggle", false);
    }
}
