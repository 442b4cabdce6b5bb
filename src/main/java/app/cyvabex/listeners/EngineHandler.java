/*
 * Keeps push registration state in the private "engine_state" preferences, which the handler and
 * its two inner classes share through the prefs field. createTopics resets both topic sets and
 * starts one subscription per topic, and each completion goes to a TopicSubscribeCountListener.
 * ServerApi saves a token or referral together with the device id, then sets the matching flag in
 * RegistrationState.
 */
package app.cyvabex.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Set;

import app.notification.DeviceIdPreferences;

/**
 * Registration with the push side: the token and referral state, and the push topics, kept in
 * preferences.
 */
public class EngineHandler {

    public final SharedPreferences prefs;
    public final RegistrationState state;
    public final ServerApi serverApi;
    public final String deviceId;
    /**
     * Reset to the requested topics by each createTopics call, while subscribedTopics is emptied
     * at the same time.
     */
    public final Set<String> pendingTopics = new HashSet<>();
    public final Set<String> subscribedTopics = new HashSet<>();

    public EngineHandler(Context context) {
        prefs = context.getSharedPreferences("engine_state", Context.MODE_PRIVATE);
        state = new RegistrationState();
        serverApi = new ServerApi();
        // The device id is read once, when the handler is constructed.
        deviceId = new DeviceIdPreferences(context).getUniqueId();
    }

    /**
     * Subscribes to each topic; the state records when all are done.
     */
    public void createTopics(Set<String> topics) {
        // Clearing first means a second call forgets the first call's topics, including any that
        // are still subscribing.
        pendingTopics.clear();
        pendingTopics.addAll(topics);
        subscribedTopics.clear();
        for (String topic : topics) {
            // Subscriptions finish asynchronously and in any order, so each topic gets its own
            // completion listener instead of being treated as done after the loop.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeCountListener(this, topic));
        }
    }

    public static RegistrationState getRegistrationState(EngineHandler handler) {
        return handler.state;
    }

    public static ServerApi getServerApi(EngineHandler handler) {
        return handler.serverApi;
    }

    public static String getDeviceId(EngineHandler handler) {
        return handler.deviceId;
    }

    public static Set<String> getPendingTopics(EngineHandler handler) {
        return handler.pendingTopics;
    }

    public static Set<String> getSubscribedTopics(EngineHandler handler) {
        return handler.subscribedTopics;
    }

    public static void saveTopics(EngineHandler handler, Set<String> topics) {
        // A copy is stored, because a set passed to putStringSet must not be modified afterwards.
        handler.prefs.edit().putStringSet("topics", new HashSet<>(topics)).apply();
    }

    public static Set<String> getTopicSnapshot(EngineHandler handler) {
        // Copied because the set returned by getStringSet must not be modified; callers may change
        // the copy freely.
        return new HashSet<>(handler.prefs.getStringSet("topics", new HashSet<String>()));
    }

    /**
     * The registration flags.
     */
    public class RegistrationState {

        /**
         * RegistrationState is an inner class rather than a static one, so each flag setter writes
         * through the outer handler's prefs.
         */
        public void setFcmTopicDone(boolean done) {
            prefs.edit().putBoolean("fcm_topic_done", done).apply();
        }

        public void setGcmRegistered(boolean done) {
            prefs.edit().putBoolean("gcm_registered", done).apply();
        }

        public void setReferralDone(boolean done) {
            prefs.edit().putBoolean("referral_done", done).apply();
        }

        public void setTopicsDone(boolean done) {
            prefs.edit().putBoolean("topics_done", done).apply();
        }

        /**
         * Uses the key "stored_topics", which is separate from the "topics" key that saveTopics
         * writes.
         */
        public void storeTopics(Set<String> topics) {
            prefs.edit().putStringSet("stored_topics", new HashSet<>(topics)).apply();
        }
    }

    /**
     * What the server's registration answers record for this device.
     */
    public class ServerApi {

        public void registerGcmToken(String deviceId, String token) {
            // Both registration calls write the device id under the same "device_id" key, so
            // whichever call runs last leaves its value.
            prefs.edit().putString("gcm_token", token).putString("device_id", deviceId).apply();
            state.setGcmRegistered(true);
        }

        public void registerReferral(String deviceId, String referral) {
            prefs.edit().putString("referral", referral).putString("device_id", deviceId).apply();
            state.setReferralDone(true);
        }
    }
}
