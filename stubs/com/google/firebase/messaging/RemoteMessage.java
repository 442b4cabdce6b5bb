// Stand-in for Firebase Messaging's RemoteMessage: a message's data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** A message made of a delivery intent's string extras, as the SDK reads them. */
    public static RemoteMessage fromBundle(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) data.put(key, (String) value);
            }
        }
        return new RemoteMessage(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The target address is dropped; the real builder keeps it for getTo.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
