// Stand-in for Google Sign-In's GoogleSignInClient: signing in gives the local account at once,
// signing out forgets it. The returned tasks are already finished.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignIn.preferences(context).edit()
                .putString("email", GoogleSignIn.LOCAL_EMAIL)
                .putString("name", GoogleSignIn.LOCAL_NAME)
                .apply();
        return new Task<>(true, GoogleSignIn.getLastSignedInAccount(context), null);
    }

    public Task<Void> signOut() {
        GoogleSignIn.preferences(context).edit().clear().apply();
        return new Task<>(true, null, null);
    }
}
