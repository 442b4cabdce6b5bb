// Stand-in for Google Sign-In's GoogleSignInAccount: an account's e-mail and name. Serializable, so
// that the sign-in screen's result can carry the chosen account.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {

    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
