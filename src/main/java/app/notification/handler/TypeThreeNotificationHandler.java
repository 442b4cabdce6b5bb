/*
 * Adds up to two action buttons, from button1 and then button2. A button whose object or text is
 * null is skipped, so a message can have zero, one or two buttons.
 */
package app.notification.handler;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import app.notification.NotificationPayload;

/**
 * Type 3: two buttons, each opening the app with its own click type and value.
 */
public class TypeThreeNotificationHandler extends SystemNotificationHandler {

    @Override
    public void addStyle(Context context, NotificationPayload data, NotificationCompat.Builder builder, int id) {
        if (data.button1 != null && data.button1.buttonText != null) {
            // The codes differ from each other and from the tap code: for id 4 they are 41 and 42,
            // and the tap uses 40.
            builder.addAction(0, data.button1.buttonText, openAppIntent(context, data.button1.clickType, data.button1.clickValue, id * 10 + 1));
        }
        if (data.button2 != null && data.button2.buttonText != null) {
            builder.addAction(0, data.button2.buttonText, openAppIntent(context, data.button2.clickType, data.button2.clickValue, id * 10 + 2));
        }
    }
}
