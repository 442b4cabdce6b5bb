// Stand-in for Google Sign-In's GoogleSignIn: no Google service is reached. The account chosen on
// the sign-in screen (GoogleSignInClient.getSignInIntent, started for a result) is kept in the app's
// own preferences until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    /** The app's context, remembered by getClient as the SDK's own account store remembers it. */
    static Context appContext;

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /**
     * The signed-in account, or null when no one is signed in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = preferences(context);
        String email = prefs.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getString("name", null));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(context);
    }

    /**
     * The sign-in screen's result: the account the user chose (extra "googleSignInAccount") is now
     * signed in; a result without one (the screen was cancelled) gives a failed task.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (account == null) {
            // A plain Exception here, where the real task fails with an ApiException that carries
            // a status code.
            return new Task<>(false, null, new Exception("Sign-in cancelled"));
        }
        // Needs getClient to have run first, since appContext is only set there.
        preferences(appContext).edit()
                .putString("email", account.getEmail())
                .putString("name", account.getDisplayName())
                .apply();
        return new Task<>(true, account, null);
    }
}
