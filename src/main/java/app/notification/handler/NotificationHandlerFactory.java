/*
 * Maps a payload's type string to its handler, comparing without regard to case, so "TYPE4" and
 * "type4" both give NotificationActivityHandler.
 */
package app.notification.handler;

import app.notification.NotificationPayload;

public class NotificationHandlerFactory {
    public NotificationHandler createHandler(NotificationPayload data) {
        // A null payload or an unmatched type gives null, which NotificationDispatcher checks
        // before handling.
        if(data == null) {
            return null;
        }

        // The type must be non-null, since equalsIgnoreCase is called on it directly.
        if(data.type.equalsIgnoreCase("type1")) {
            return new TypeOneNotificationHandler();
        }

        else if(data.type.equalsIgnoreCase("type2")) {
            return new TypeTwoNotificationHandler();
        }

        else if(data.type.equalsIgnoreCase("type3")) {
            return new TypeThreeNotificationHandler();
        }

        else if(data.type.equalsIgnoreCase("type4")) {
            return new NotificationActivityHandler();
        }

        else if(data.type.equalsIgnoreCase("type5")) {
            return new TypeFiveNotificationHandler();
        }

        return null;
    }
}
