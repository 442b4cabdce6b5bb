/*
 * Test helpers for the older scanner screens. They reset shared state before each test: AsyncTasks
 * run inline, a Picasso provider is registered, an in-memory media store answers the "media"
 * authority, and the pictures storage is emptied. They also make images, drive the main looper,
 * and find rows, popup lists, dialog buttons and share intents in the views the screens build. The
 * static row list in Media is shared by every test in the sandbox, so platform() must run first in
 * each test's setup.
 */
package com.fennera.scanner.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import app.base.StorageFragment;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers for the older screens: the platform's parts, image files, popup lists, dialogs. */
public class OldScreens {

    /**
     * The manifest's Picasso provider and a media store; tasks run at once. StorageFragment keeps the
     * storage of the sandbox's first test, as an app process keeps its own: the storage is pointed
     * there, emptied of files and buckets.
     */
    public static void platform() {
        // Running each AsyncTask on the calling thread means its result is posted before the
        // caller's next line. Without this, list loads would still be pending when a test inspects
        // the views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Rows are cleared before the provider is registered because the list is static and
        // outlives the previous test in the same sandbox.
        Media.rows.clear();
        Robolectric.setupContentProvider(Media.class, "media");
        // The storage root becomes the grandparent of CAM_SCAN_DIR, so the public pictures
        // directory cleared next lies under the same root the app writes to.
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(StorageFragment.CAM_SCAN_DIR).getParentFile().getParentFile().toPath());
        clear(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Walks the tree depth first and deletes every file. A directory is removed only when it sits
     * directly in CAM_SCAN_DIR, and by then its own files are already gone. For example,
     * CAM_SCAN_DIR/Doc/a.jpg deletes a.jpg and then Doc, while CAM_SCAN_DIR itself and other
     * folders stay.
     */
    static void clear(File dir) {
        // listFiles gives null for a missing path or a plain file, so that case becomes an empty
        // loop.
        for (File file : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
            clear(file);
            // The bucket test compares path strings, so it only matches when the child path is
            // spelled the same way as the constant.
            if (file.isFile() || dir.getPath().equals(StorageFragment.CAM_SCAN_DIR)) {
                file.delete();
            }
        }
    }

    /**
     * Creates the parent folders, then writes a blank ARGB_8888 bitmap of the given size as a
     * quality-90 JPEG. It returns the same File so callers can chain getParentFile().
     */
    public static File writeImage(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    public static void idle() {
        // Moves the paused main looper's clock forward 100 ms and runs everything due by then,
        // including posts delayed up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static String text(View view, int id) {
        // Throws ClassCastException or NullPointerException when the id is missing or is not a
        // TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of a list that hold a view with this id. */
    public static List<View> rows(ViewGroup list, int id) {
        List<View> rows = new ArrayList<>();
        // Only direct children are checked, so a RecyclerView contributes only the rows it has
        // laid out. Passing an id that only one kind of row holds separates item rows from header
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The files the activity's last started share chooser sends. */
    public static List<Uri> shared(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each chooser can
        // be read only once. The chooser must wrap the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    /** Runs the main looper until done holds (Picasso decodes on its own threads). */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        // Gives at most 500 rounds of 10 ms looper time plus a 10 ms real sleep, about 5 s of wall
        // time. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static ListView findList(View view) {
        // Depth first. It does not descend into a ListView, and a view that is not a ViewGroup
        // yields null unless it is itself a ListView.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /** Clicks the row of the newest window's list (a popup menu, a dialog) that is this menu item id or text. */
    public static void clickListItem(Object idOrText) {
        // mViews is read by reflection and holds every window's root in the order added. Scanning
        // from the end checks the newest popup or dialog first.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int w = windows.size() - 1; w >= 0; w--) {
            ListView list = findList(windows.get(w));
            for (int i = 0; list != null && i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // A MenuItem row is matched by its boxed item id, so an int argument equals it as
                // an Integer. Any other row, such as a String in an adapter, is matched with
                // equals.
                if (idOrText.equals(item instanceof MenuItem ? ((MenuItem) item).getItemId() : item)) {
                    // The click is given no row view, so the listener gets a null view and only
                    // the position and id.
                    list.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("not shown: " + idOrText);
    }

    /** Presses a button of the newest dialog. */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the posts made by the button's listener, such as a delete task, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A media store: rows in memory, each row's bytes in its _data file; delete by _data takes the file too. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by all tests in the sandbox. ShadowEnvironment-based setup clears it
         * in platform(), and tests may edit it directly before building an activity.
         */
        public static final List<ContentValues> rows = new ArrayList<>();

        public static void add(File file, long dateMillis) {
            ContentValues row = new ContentValues();
            // The id is the 1-based position at insertion, and openFile reads the row at index id
            // - 1. So ids and positions stay in step only while no row has been removed.
            row.put(MediaColumns._ID, rows.size() + 1);
            row.put(MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaColumns.DATA, file.getPath());
            // DATE_ADDED is stored in whole seconds, so 5,999 ms becomes 5.
            row.put(MediaColumns.DATE_ADDED, dateMillis / 1000);
            rows.add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores uri, selection, args and order. It returns every row in insertion order with
            // the requested columns, and a column the row lacks reads as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                MatrixCursor.RowBuilder values = cursor.newRow();
                for (String column : projection) {
                    values.add(row.get(column));
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row points at a cache-dir file named by DISPLAY_NAME and dated now. The
            // returned id equals rows.size(), which is the _ID that add just gave the row.
            add(new File(getContext().getCacheDir(), values.getAsString(MediaColumns.DISPLAY_NAME)), System.currentTimeMillis());
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaColumns.DATA));
            // parseMode turns strings such as "r" or "w" into open flags, so writers get the row's
            // _data file itself.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A row matches only when args is given and its first value equals the row's _data
            // path. Every matching row is removed.
            boolean gone = rows.removeIf(row -> args != null && args[0].equals(row.getAsString(MediaColumns.DATA)));
            // Returns 1 only when a row went and its file was deleted, otherwise 0. When args is
            // null, gone is false and the short-circuit keeps args[0] from being read.
            return gone && new File(args[0]).delete() ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without touching any row.
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
