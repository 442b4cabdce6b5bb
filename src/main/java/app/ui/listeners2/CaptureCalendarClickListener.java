/*
 * Creates a calendar event from a result just scanned on the capture screen. It reads the name and
 * two date strings, parses both dates in the default locale's medium date-time format, and hands
 * the pair to ActionUtils only when both parse.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * dateStrings holds the event name, start and end in that order, as zxing's CalendarParsedResult
 * shows them: the dates in the locale's medium date-time format.
 */
public class CaptureCalendarClickListener implements View.OnClickListener {
    private final CaptureActivity activity;
    private final String[] dateStrings;

    public CaptureCalendarClickListener(CaptureActivity activity, String[] dateStrings) {

        this.activity = activity;
        this.dateStrings = dateStrings;
    }

    @Override
    public void onClick(View v) {
        String eventName = null;
        Date date1 = null;
        Date date2 = null;

        // For the name, only an index error is caught. The date steps below catch any exception,
        // including a failed parse.
        try {
            eventName = dateStrings[0];
        }catch (ArrayIndexOutOfBoundsException e){

        }



        // A date written in a different style or locale does not parse, and that date then stays
        // null.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);



        try {
            // A ParseException from a string whose start does not match the format is swallowed,
            // and date1 stays null.
            date1 = dateFormat.parse(dateStrings[1]);
            System.out.println("1091 date1 "+date1);
        }catch (Exception e){

        }



        try {
            date2 = dateFormat.parse(dateStrings[2]);

            System.out.println("1091 date2 "+date2);
        }catch (Exception e){

        }


        System.out.println("1091  = "+eventName+" "+date1+" "+date2+ Calendar.getInstance());
        // If either date is missing, no event is created and the click shows nothing. Both dates
        // are reformatted through ActionUtils.formatDate before they are passed on.
        if (date1!=null && date2!=null) {
            ActionUtils.addCalendarEvent(
                    activity, eventName, ActionUtils.formatDate(date1), ActionUtils.formatDate(date2)
            );
        }
    }
}
