// Stand-in for Firebase's FirebaseInstanceId: a local token made once per process (a test may set
// it). No network.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    public static String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        // Never null here, unlike the real call before a token exists.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
