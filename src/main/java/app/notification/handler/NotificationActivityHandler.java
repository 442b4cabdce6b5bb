/*
 * Handles type4 payloads by opening the NotificationTypeFour screen with the banner source and
 * click data as intent extras.
 */
package app.notification.handler;

import android.content.Context;
import android.content.Intent;

import app.AppLog;
import app.fcm.NotificationTypeFour;

import app.notification.NotificationPayload;

public class NotificationActivityHandler implements NotificationHandler {
    @Override
    public void handle(Context context, NotificationPayload data) {
        try {
            Intent intent = new Intent(context, NotificationTypeFour.class);
            // The context may not be an activity, and starting an activity from such a context
            // needs the new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra keys imgsrc, clicktype and clickvalue differ from the payload's JSON keys.
            intent.putExtra("imgsrc", data.bannerSrc);
            intent.putExtra("clicktype", data.clickType);
            intent.putExtra("clickvalue", data.clickValue);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure while starting is logged and not rethrown.
            AppLog.print("getNotificationValue.onPostExecute Exception" + e);
        }
    }
}
