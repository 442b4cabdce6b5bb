// Stand-in for Firebase Messaging's topic calls: topics are kept in memory and each call answers
// with a finished, successful Task. No network.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any name is accepted, where the real call rejects names outside its allowed characters.
        topics.add(topic);
        return new Task<Void>(true, null, null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return new Task<Void>(true, null, null);
    }
}
