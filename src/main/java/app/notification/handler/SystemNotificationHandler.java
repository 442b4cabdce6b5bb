/*
 * Template for push notifications: handle builds the parts every type shares, lets the subclass's
 * addStyle add its own, then posts the result. Each notification takes the next id from a static
 * counter. Its pending intents use request codes derived from that id: id*10 for the tap, and
 * id*10+1 and id*10+2 for buttons that subclasses add. Distinct codes keep FLAG_UPDATE_CURRENT
 * from overwriting another notification's click values.
 */
package app.notification.handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.microapps.scanner.R;

import app.ads.IntentAction;
import app.notification.NotificationPayload;

/**
 * Posts a push message as a system notification: header and footer text, sound and vibration
 * when asked for; a tap opens the app's router with the message's click type and value. Each
 * type adds its own look.
 */
public abstract class SystemNotificationHandler implements NotificationHandler {

    public static final String CHANNEL_ID = "push_messages";
    /**
     * The counter lives only in the process, so it starts again at 1 after a restart, and a new
     * notification can then replace an older one that has the same id.
     */
    public static int nextId = 1;

    @Override
    public void handle(Context context, NotificationPayload data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it unchanged, so doing it for every
            // message is harmless; below Android O there are no channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = nextId++;
        // The notification is ongoing only when cancelable is exactly "0"; null or any other value
        // leaves it dismissable.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.headerText)
                .setContentText(data.footerText)
                .setAutoCancel(true)
                .setOngoing("0".equals(data.cancelable))
                .setContentIntent(openAppIntent(context, data.clickType, data.clickValue, id * 10));
        int defaults = 0;
        // Sound and vibration are ORed into defaults only for the value "1"; with neither,
        // defaults stays 0.
        if ("1".equals(data.sound)) defaults |= NotificationCompat.DEFAULT_SOUND;
        if ("1".equals(data.vibration)) defaults |= NotificationCompat.DEFAULT_VIBRATE;
        builder.setDefaults(defaults);
        // addStyle runs after the shared setup, so a subclass can still replace the style or the
        // text before the build.
        addStyle(context, data, builder, id);
        manager.notify(id, builder.build());
    }

    /**
     * The type's own part of the notification.
     */
    public abstract void addStyle(Context context, NotificationPayload data, NotificationCompat.Builder builder, int id);

    public static PendingIntent openAppIntent(Context context, String clickType, String clickValue, int requestCode) {
        Intent intent = new Intent(IntentAction.OPEN_APP_ACTION);
        intent.addCategory(context.getPackageName());
        intent.putExtra("click_type", clickType);
        intent.putExtra("click_value", clickValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pending intents are matched by action, category and request code, not by extras, so
        // distinct request codes are what keep each tap's click values apart; FLAG_IMMUTABLE stops
        // the receiver from filling in the intent.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
