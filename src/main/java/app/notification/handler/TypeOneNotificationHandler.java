/*
 * Adds nothing to the shared setup, so the notification shows just the header title and the footer
 * line.
 */
package app.notification.handler;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import app.notification.NotificationPayload;

/**
 * Type 1: a plain text notification.
 */
public class TypeOneNotificationHandler extends SystemNotificationHandler {

    @Override
    public void addStyle(Context context, NotificationPayload data, NotificationCompat.Builder builder, int id) {
    }
}
