/*
 * Describes a type through its supertype, its interfaces (given as SubscriberMethod values) and
 * its raw class.
 */
package app.model.types;

import org.greenrobot.eventbus.SubscriberMethod;

public interface TypeDescriptor {

    public abstract TypeDescriptor getSuperType();

    public abstract SubscriberMethod[] getInterfaces();

    public abstract Class<?> getRawClass();

}
