/*
 * Shows the footer text expanded. When buttonText is set, it adds one action that opens the app
 * with the message's own click type and value, using request code id*10+1 so it does not replace
 * the tap intent at id*10.
 */
package app.notification.handler;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import app.notification.NotificationPayload;

/**
 * Type 5: the full text and one button that opens the app like the notification itself.
 */
public class TypeFiveNotificationHandler extends SystemNotificationHandler {

    @Override
    public void addStyle(Context context, NotificationPayload data, NotificationCompat.Builder builder, int id) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.footerText));
        if (data.buttonText != null) {
            builder.addAction(0, data.buttonText, openAppIntent(context, data.clickType, data.clickValue, id * 10 + 1));
        }
    }
}
