/*
 * Pairs a target object with a SubscriberMethod key and a volatile active flag that starts true,
 * so a change made on one thread is seen on the others.
 */
package app.model2;

import org.greenrobot.eventbus.SubscriberMethod;

public final class Registration {
    public final Object target;
    public final SubscriberMethod key;
    public volatile boolean active;

    public Registration(Object target, SubscriberMethod key) {
        this.target = target;
        this.key = key;
        this.active = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Registration) {
            Registration other = (Registration) obj;
            // Targets match by identity and keys by equals, so two distinct but equal target
            // objects stay separate registrations.
            return target == other.target && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal registrations share the same target object and equal keys, so this sum is the same
        // for them.
        return target.hashCode() + key.hashCode();
    }
}
