// Stand-in for Google Sign-In's GoogleSignIn: no Google service is reached; the signed-in local
// account is kept in the app's own preferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {

    static final String LOCAL_EMAIL = "user@localhost";
    static final String LOCAL_NAME = "Local account";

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
        return new GoogleSignInClient(context);
    }
}
