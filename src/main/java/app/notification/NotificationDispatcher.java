package app.notification;

import android.content.Context;

import app.notification.handler.NotificationHandler;
import app.notification.handler.NotificationHandlerFactory;

public class NotificationDispatcher {
    /**
     * Dispatch runs inside the constructor, so creating the object handles the payload at once;
     * nothing is kept afterward.
     */
    public NotificationDispatcher(Context context, NotificationPayload notificationPayload) {
        NotificationHandlerFactory factory = new NotificationHandlerFactory();
        NotificationHandler handler = factory.createHandler(notificationPayload);
        // The factory returns null for a missing payload or an unknown type
        if (handler != null) {
            handler.handle(context, notificationPayload);
        }
    }
}
