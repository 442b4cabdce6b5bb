/*
 * Opens the app from the notification screen by sending the app's open-app intent action, limited
 * to this package by its category, then closes the screen.
 */
package app.notification;

import android.content.Intent;
import android.view.View;

import app.ads.IntentAction;
import app.fcm.NotificationTypeFour;

public class OpenAppOnClickListener implements View.OnClickListener {
    public final NotificationTypeFour activity;

    public OpenAppOnClickListener(NotificationTypeFour activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Extras are added only when both static values are set, for example after the screen read
        // them from its launch intent; otherwise the app opens with no click data.
        if ( NotificationTypeFour.clickType != null && NotificationTypeFour.clickValue != null ) {
            // The intent is stored on the activity's field, not in a local variable.
            activity.intent = new Intent(IntentAction.OPEN_APP_ACTION);
            activity.intent.addCategory(activity.getPackageName());
            activity.intent.putExtra("click_type", NotificationTypeFour.clickType);
            activity.intent.putExtra("click_value", NotificationTypeFour.clickValue);
            activity.startActivity(activity.intent);
            // Closing the screen after the start leaves the opened app in front.
            activity.finish();
        } else {
            activity.intent = new Intent(IntentAction.OPEN_APP_ACTION);
            activity.intent.addCategory(activity.getPackageName());
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }
}
