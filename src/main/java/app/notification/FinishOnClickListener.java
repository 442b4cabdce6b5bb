/*
 * Closes the notification screen it was built for whenever the clicked view is tapped, by calling
 * finish on that activity.
 */
package app.notification;

import android.view.View;

import app.fcm.NotificationTypeFour;

public class FinishOnClickListener implements View.OnClickListener {
    public final NotificationTypeFour activity;

    public FinishOnClickListener(NotificationTypeFour activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
