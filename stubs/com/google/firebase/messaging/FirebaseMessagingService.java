// Stand-in for Firebase Messaging's FirebaseMessagingService: a started service; each delivery
// intent (action com.google.firebase.MESSAGING_EVENT, data as string extras) is handed to
// onMessageReceived as the SDK does. No network.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any non-null intent counts as a message whatever its action, and onNewToken is never
        // called.
        if (intent != null) {
            onMessageReceived(RemoteMessage.fromBundle(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
