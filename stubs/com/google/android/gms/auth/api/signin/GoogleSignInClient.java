// Stand-in for Google Sign-In's GoogleSignInClient: silent sign-in succeeds only for an account that
// has signed in on the sign-in screen (see GoogleSignIn.getSignedInAccountFromIntent); signing out
// forgets it. The returned tasks are already finished.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return new Task<>(account != null, account, account == null ? new Exception("Sign-in required") : null);
    }

    /**
     * The sign-in screen, to be started for a result.
     */
    public Intent getSignInIntent() {
        // Only an activity of the app that answers this action can start; the real intent opens
        // Google's account chooser.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.preferences(context).edit().clear().apply();
        return new Task<>(true, null, null);
    }
}
