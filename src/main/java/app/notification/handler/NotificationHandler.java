/*
 * Contract each notification type's handler implements to act on a payload.
 */
package app.notification.handler;

import android.content.Context;

import app.notification.NotificationPayload;

public interface NotificationHandler {
    public void handle(Context context, NotificationPayload data);
}
