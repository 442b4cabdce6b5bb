package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * dateStrings holds the event name, start and end in that order. The dates use 12-hour hh, so the
 * trailing AM/PM marker is required.
 */
public class CalendarEventClickListener implements View.OnClickListener {
    private final HistoryItemActivity activity;
    private final String[] dateStrings;

    public CalendarEventClickListener(HistoryItemActivity activity, String[] dateStrings) {

        this.activity = activity;
        this.dateStrings = dateStrings;
    }

    @Override
    public void onClick(View v) {
        String eventName = null;
        Date date1 = null;
        Date date2 = null;

        try {
            eventName = dateStrings[0];
        }catch (Exception e){

        }



        // Locale.US makes English month names and AM/PM parse regardless of the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm:ss a", Locale.US);



        try {
            date1 = dateFormat.parse(dateStrings[1]);
            System.out.println("1091 date1 "+date1);
        }catch (Exception e){

        }



        try {
            date2 = dateFormat.parse(dateStrings[2]);

            System.out.println("1091 date2 "+date2);
        }catch (Exception e){

        }


        System.out.println("1091  = "+eventName+" "+date1+" "+date2+Calendar.getInstance());
        // No event is added unless both dates parse. A missing name is still passed, as null.
        if (date1 != null && date2 != null) {
            ActionUtils.addCalendarEvent(
                    activity, eventName, ActionUtils.formatDate(date1), ActionUtils.formatDate(date2)
            );
        }
    }
}
