/*
 * Stateless static helpers for the gallery and scan screens. The date helpers take epoch
 * milliseconds as decimal text and parse it with Long.parseLong, so non-numeric text throws
 * NumberFormatException. deleteMediaFile calls deleteDirectoryContents for folders, shareImageFile
 * funnels into shareMultipleImages, and saveAllToGallery copies through copyFile and then hands
 * the copies to the media scanner.
 */
package app.share;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.gallery.query.MediaQuery;

/**
 * Static helpers of the gallery screens: date labels, sharing and deleting image files, saving
 * them to the public gallery and showing popup icons.
 */
public class ShareHelper {

    /**
     * The support PopupMenu hides item icons; its MenuPopupHelper can be told to show them.
     */
    public static void forceShowPopupIcons(PopupMenu popupMenu) {
        // Reflection reaches the private mPopup field. If the field is missing or has another
        // type, the exception is printed and the menu still shows, only without icons.
        try {
            java.lang.reflect.Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ((MenuPopupHelper) field.get(popupMenu)).setForceShowIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "Today", or the day as dd/MM/yyyy. The date is epoch milliseconds as decimal text.
     */
    public static String formatDateLabel(String date) {
        // The current time is turned into text only so that isSameDay can parse it back.
        if (isSameDay(Long.toString(System.currentTimeMillis()), date)) {
            return "Today";
        }
        // Every other day, yesterday included, gets the numeric day/month/year form.
        return DateFormat.format("dd/MM/yyyy", Long.parseLong(date)).toString();
    }

    public static String formatDateTime(String date) {
        return DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(date)).toString();
    }

    /**
     * Same calendar year and day of year in the default time zone; both are epoch milliseconds as
     * decimal text.
     */
    public static boolean isSameDay(String date1, String date2) {
        // YEAR and DAY_OF_YEAR are compared together because day 40 of two different years would
        // otherwise count as the same day.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(new Date(Long.parseLong(date1)));
        calendar2.setTime(new Date(Long.parseLong(date2)));
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Deletes the MediaStore row whose DATA column is the file's path, and the file itself when the
     * row did not take it along. A folder (a folder row of the gallery) goes with its contents.
     * Returns whether the file is gone.
     */
    public static boolean deleteMediaFile(Context context, File file) {
        // The contents go first because File.delete cannot remove a folder that still has entries.
        if (file.isDirectory()) {
            deleteDirectoryContents(file.getPath());
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Matches the absolute path in the external files table, which covers images and other
        // media. A path with no matching row deletes nothing and is not an error.
        contentResolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        if (file.exists()) {
            file.delete();
        }
        // The result comes from exists() after both attempts, so a delete that fails returns false
        // instead of throwing.
        return !file.exists();
    }

    public static void shareImageFile(Context context, String subject, String text, String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        shareMultipleImages(context, subject, text, paths);
    }

    /**
     * One ACTION_SEND_MULTIPLE chooser with a file uri per path, in list order. A folder path (a
     * folder row of the gallery) stands for the images in it.
     */
    public static void shareMultipleImages(Context context, String subject, String text, List<String> paths) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Every item is declared as JPEG, whatever its real format.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // A folder is expanded through MediaQuery.listImages; for example, one image path plus
            // a folder holding three images gives four uris.
            if (new File(path).isDirectory()) {
                for (File image : MediaQuery.listImages(new File(path))) {
                    uris.add(Uri.fromFile(image));
                }
            } else {
                uris.add(Uri.fromFile(new File(path)));
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Copies each file into Pictures/mToolScanner, the folder the landing screen exports to, and
     * has the media scanner add the copies to the gallery.
     */
    public static void saveAllToGallery(Context context, List<String> paths) {
        // mkdirs also creates the parent folders when they are missing and does nothing when the
        // folder already exists. If it cannot create the folder, each copy below fails and is
        // skipped.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mToolScanner");
        dir.mkdirs();
        List<String> saved = new ArrayList<>();
        for (String path : paths) {
            File source = new File(path);
            // The millisecond prefix keeps repeated exports of the same file apart, so scan.jpg
            // becomes <millis>_scan.jpg. Two files with the same name copied within one
            // millisecond get the same target.
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
            try {
                copyFile(source, target);
                saved.add(target.getPath());
            } catch (IOException e) {
                // A failed copy is left out of the scan list, and the remaining files are still
                // copied.
                e.printStackTrace();
            }
        }
        // Only copies that succeeded are scanned; the array is empty when every copy failed or no
        // paths were given.
        MediaScannerConnection.scanFile(context, saved.toArray(new String[0]), null, null);
        // The toast appears even when nothing was copied.
        Toast.makeText(context, "Exported To Gallery", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes everything inside the folder, sub-folders included; the folder itself stays.
     */
    public static void deleteDirectoryContents(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path is not a readable folder, which ends the recursion
        // at that point.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Sub-folders are emptied first so that their own delete on the next line can
                // succeed.
                deleteDirectoryContents(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * Copies one file's bytes; both streams are closed also when the copy fails.
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 8 KB chunks. read returns -1 at end of stream and may fill less than
                // the whole buffer, which is why the count it returns is passed to write.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The output is closed inside the input's try, so the input is still closed if
                // closing the output throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
