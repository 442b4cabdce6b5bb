package com.fennera.scanner.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.base.StorageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers for the older screens: image files, waiting for the main thread, popup lists, a media store. */
public class OldScreens {

    /** What the platform gives every screen: the manifest's Picasso provider, a media store; tasks run at once. */
    public static void platform() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Media.install();
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(StorageFragment.CAM_SCAN_DIR).getParentFile().getParentFile().toPath());
        clear(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * StorageFragment keeps the storage of the sandbox's first test, as an app process keeps its
     * own; the test storage is pointed there, and each test starts with empty folders and no buckets.
     */
    static void clear(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            clear(files[i]);
            if (files[i].isFile() || dir.getPath().equals(StorageFragment.CAM_SCAN_DIR)) {
                files[i].delete();
            }
        }
    }

    public static File writeImage(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Runs the main looper until done holds (Picasso decodes on its own threads). */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The newest window's list (a popup menu or a dialog list). */
    public static ListView topList() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView list = findList(roots.get(i));
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no list shown");
    }

    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Clicks the row of the shown list whose item is a menu item with this id, or whose text is this. */
    public static void clickListItem(Object idOrText) {
        ListView list = topList();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof android.view.MenuItem ? idOrText.equals(((android.view.MenuItem) item).getItemId()) : idOrText.equals(item)) {
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no item " + idOrText);
    }

    /** Presses a button of the newest dialog. */
    public static void press(int button) {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Media store for a test: rows of images kept in memory, their bytes in files, deleted by _data. */
    public static class Media extends ContentProvider {
        public static final List<ContentValues> rows = new ArrayList<>();

        public static void install() {
            rows.clear();
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }

        public static void add(File file, long dateMillis) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DATE_ADDED, dateMillis / 1000);
            rows.add(row);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(getContext().getCacheDir(), "media/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg");
            file.getParentFile().mkdirs();
            add(file, System.currentTimeMillis());
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = 0;
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (args != null && args[0].equals(rows.get(i).getAsString(MediaStore.MediaColumns.DATA))) {
                    new File(args[0]).delete();
                    rows.remove(i);
                    count++;
                }
            }
            return count;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
