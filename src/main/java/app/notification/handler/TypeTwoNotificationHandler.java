/*
 * When expanded, the notification shows the header as its big title and the whole footer text;
 * when collapsed, it keeps the shared title and one line of footer.
 */
package app.notification.handler;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import app.notification.NotificationPayload;

/**
 * Type 2: the footer text in full, as an expanding notification.
 */
public class TypeTwoNotificationHandler extends SystemNotificationHandler {

    @Override
    public void addStyle(Context context, NotificationPayload data, NotificationCompat.Builder builder, int id) {
        builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(data.headerText).bigText(data.footerText));
    }
}
