/*
 * Static helpers shared by the result, history and prompt screens. Dates go both ways: formatDate
 * turns a Date into epoch milliseconds, which addCalendarEvent parses back, while formatDateTime
 * gives a readable date and time. The intent helpers pass their address-like arguments through
 * text, so null becomes an empty string. Every intent is started through start, which turns a
 * missing handler app into a toast instead of an exception.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers behind the QR result, history and prompt screens: dates, clipboard, MediaStore
 * paths, and the platform intents of the result buttons.
 */
public class ActionUtils {

    /** Start of a link to the code rendered as an image; the URL-encoded payload is appended. */
    public static String encodeLinkPrefix = qrCodeLinkPrefix(250);

    /**
     * Date and time separated by one space, e.g. "15/12/2026 06:30"; the screens split it there.
     */
    public static String formatDateTime(long millis) {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared across threads.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** The date as epoch milliseconds, the form addCalendarEvent reads back. */
    public static String formatDate(Date date) {
        // For example, a Date one second after the epoch gives "1000".
        return String.valueOf(date.getTime());
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever was on the clipboard; the label is the clip's description, not
        // its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * File path of a MediaStore content Uri (its DATA column), or the path of a file Uri; "" when
     * it cannot be found, so the callers' File never exists.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries its path, so no query is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A null cursor, an empty cursor and a null DATA value all give ""; a provider without a
        // DATA column makes getColumnIndexOrThrow throw instead.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
            return path == null ? "" : path;
        } finally {
            // Closed in finally, so an exception from the column lookup still closes the cursor.
            cursor.close();
        }
    }

    /** Removes the file's MediaStore row and the file itself; true when either was removed. */
    public static boolean deleteFile(ContentResolver resolver, File file) {
        int rows = 0;
        try {
            rows = resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (SecurityException e) {
            // A row the app may not remove (API 29 and later) stays; the file itself still goes.
        }
        // file.delete() is evaluated first and always runs, so a file removed from disk whose row
        // stayed still returns true.
        return file.delete() || rows > 0;
    }

    /** begin and end are formatDate strings (epoch milliseconds). */
    public static void addCalendarEvent(Context context, String title, String begin, String end) {
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, title);
        // Long.parseLong throws NumberFormatException for null or any non-numeric text, before an
        // activity is started.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(begin));
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(end));
        start(context, intent);
    }

    public static void openMap(Context context, String lat, String lng) {
        // The point is used both as the centre and as the query. For example, lat " 12.5" and lng
        // "3" give "geo:12.5,3?q=12.5,3".
        String point = text(lat) + "," + text(lng);
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
    }

    public static void openMap(Context context, String address) {
        // The address is URL-encoded into q, so spaces and commas survive inside the Uri.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(text(address)))));
    }

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(text(url))));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text(to)));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{text(to)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent);
    }

    public static void sendMessage(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + text(number)));
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    public static void sendSms(Context context, String number, String body) {
        sendMessage(context, number, body);
    }

    public static void dialNumber(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text(number))));
    }

    /** Opens the new-contact form with the phone number and name filled in. */
    public static void addContact(Context context, String phone, String name) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // Phone and name are passed as given, without the trimming and null handling that the
        // address arguments of the other helpers get.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        start(context, intent);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the app picker every time instead of using a remembered default.
        start(context, Intent.createChooser(intent, "Share via"));
    }

    public static void shareContent(Context context, String text) {
        shareText(context, text);
    }

    /** Shares the image with the result type as subject and the content as text. */
    public static void shareImage(Context context, Uri image, String type, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.putExtra(Intent.EXTRA_SUBJECT, type);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The read grant lets the receiving app open a content Uri it would otherwise have no
        // permission to read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, "Share via"));
    }

    /** Link prefix for the code rendered at size x size pixels. */
    public static String qrCodeLinkPrefix(int size) {
        // For example, 250 yields "size=250x250" followed by an empty data parameter, to which the
        // encoded payload is appended.
        return "https://api.qrserver.com/v1/create-qr-code/?size=" + size + "x" + size + "&data=";
    }

    /** Hides the soft keyboard before the activity closes. */
    public static void beforeFinish(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to the decor view when nothing has focus, since hiding the keyboard needs
        // some window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static String text(String value) {
        // Turning null into "" keeps the text "null" out of the intent Uris that concatenate this
        // value.
        return value == null ? "" : value.trim();
    }

    private static void start(Context context, Intent intent) {
        try {
            // Only a missing handler is caught; any other exception from startActivity still
            // reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found for this action", Toast.LENGTH_SHORT).show();
        }
    }
}
