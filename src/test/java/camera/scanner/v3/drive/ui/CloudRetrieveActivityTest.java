/*
 * Robolectric tests that drive the backup-retrieve screen through the user's own taps. They sign
 * in, list local backups in a grid, act on a selection (share, delete, save to gallery, copy,
 * move), and upload from the export sheet and then restore from the Drive tab. Every test starts
 * and ends in clean(), which destroys the screens it opened, drops sticky EventBus events and
 * recreates the three storage folders empty, so files written by one test never appear in another.
 * Helpers write small JPEGs, find fragments, adapter positions and dialog lists, and poll with
 * waitFor for results that arrive asynchronously.
 */
package camera.scanner.v3.drive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import app.base.StorageFragment;

import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.dashboard.ui.MainActivityV3Test;
import camera.scanner.v3.drive.fragment.ui.DriveBackUpFragment;
import camera.scanner.v3.drive.fragment.ui.LocalBackUpFragment;
import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.ShareDetails;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloudRetrieveActivityTest {

    /**
     * Application context, used to read the last signed-in Google account after sign-in and
     * sign-out.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened by open(); clean() takes each one through pause, stop and destroy,
     * then empties the list.
     */
    final List<ActivityController<CloudRetrieveActivity>> screens = new ArrayList<>();

    /**
     * Running before and after each test means a test that fails midway still leaves, and finds,
     * empty folders and no live screens.
     */
    @Before
    @After
    public void clean() throws Exception {
        CroppingActivityV3Test.enableClicks();
        // Queued main-looper work runs first, while the screens it was posted for still exist.
        idle();
        for (ActivityController<CloudRetrieveActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        // Without this a sticky event posted in one test could be handed to a subscriber
        // registered in a later test.
        EventBus.getDefault().removeAllStickyEvents();
        // Each folder is removed with its contents and made again, so image() can write straight
        // into it and every grid starts empty.
        for (String dir : new String[] {StorageFragment.LOCALE_DIR, StorageFragment.PRO_DIR, StorageFragment.CAM_SCAN_DIR}) {
            delete(new File(dir));
            new File(dir).mkdirs();
        }
    }

    /**
     * Depth-first delete: listFiles returns null for a plain file or a missing path, which ends
     * the recursion there; the result of delete is ignored, so a missing path is a no-op.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    /**
     * Writes an 8x8 JPEG at quality 90 and returns its File; dir must already exist, which clean()
     * ensures for the storage folders.
     */
    static File image(String dir, String name) throws IOException {
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, roughly 10 s in all, idling the main looper each
     * pass so results posted from background work are delivered; the final assert makes a timeout
     * fail the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the user does: Login, then the account chosen on the sign-in screen. */
    CloudRetrieveActivity signIn() {
        // Login must be clicked before answerSignIn, which supplies the account chosen on the
        // sign-in screen.
        CloudRetrieveActivity activity = open();
        activity.mLoginLayout.performClick();
        MainActivityV3Test.answerSignIn(activity, "ann@example.com");
        return activity;
    }

    CloudRetrieveActivity open() {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // clean() can destroy it.
        ActivityController<CloudRetrieveActivity> screen = Robolectric.buildActivity(CloudRetrieveActivity.class).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test if none is
     * attached.
     */
    static <T extends Fragment> T page(CloudRetrieveActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Finds an item by equals rather than by index, so the tests do not depend on the order in
     * which the grid lists files.
     */
    static int position(AdapterView<?> view, Object item) {
        Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) return i;
        }
        throw new AssertionError(item + " not listed");
    }

    /** Waits for the grid of the local page to list count entries. */
    static GridView localGrid(CloudRetrieveActivity activity, int count) throws InterruptedException {
        GridView grid = page(activity, LocalBackUpFragment.class).gridView;
        // The adapter is null until the page has finished loading, so both conditions are checked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    /**
     * Depth-first search of a view tree for the first ListView; returns null when there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** Opens folder in LOCALE_DIR in the shown folder chooser and chooses it. */
    static void chooseFolder(String folder) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // The chooser lists each folder with a trailing slash, so "copies" is matched as
        // "copies/".
        list.performItemClick(null, position(list, folder + "/"), 0);
        // The positive button confirms the highlighted folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signedOutShowsLoginAndNoTabsLoginShowsThemSignOutHidesThem() {
        CloudRetrieveActivity activity = open();
        assertEquals(View.VISIBLE, activity.mLoginLayout.getVisibility());
        assertEquals(View.GONE, activity.appBarLayout.getVisibility());
        assertEquals(View.GONE, activity.rl_loadBackUp.getVisibility());

        activity.mLoginLayout.performClick();
        MainActivityV3Test.answerSignIn(activity, "ann@example.com");
        // The signed-in account is read back through GoogleSignIn, the same store that signOut
        // later clears.
        assertNotNull(GoogleSignIn.getLastSignedInAccount(context));
        assertEquals(View.GONE, activity.mLoginLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.pager.getVisibility());
        assertEquals(View.VISIBLE, activity.rl_loadBackUp.getVisibility());
        assertEquals(2, activity.tablayout.getTabCount());

        activity.signOut.performClick();
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        assertEquals(View.VISIBLE, activity.mLoginLayout.getVisibility());
        assertEquals(View.GONE, activity.appBarLayout.getVisibility());
        assertEquals(View.GONE, activity.rl_loadBackUp.getVisibility());
    }

    @Test
    public void theLocalGridShowsTwoBackupsAndOpensOne() throws Exception {
        File a = image(StorageFragment.LOCALE_DIR, "a.jpg");
        image(StorageFragment.LOCALE_DIR, "b.jpg");
        CloudRetrieveActivity activity = signIn();

        GridView grid = localGrid(activity, 2);
        assertEquals(View.GONE, page(activity, LocalBackUpFragment.class).noBackUp.getVisibility());
        // The adapter count can be reached before the grid lays out its children, so the test
        // waits separately for two child views.
        waitFor(() -> grid.getChildCount() == 2);
        assertTrue(grid.getChildAt(0).isShown() && grid.getChildAt(1).isShown());
        // The position comes from matching File a, so the click opens a whichever slot it
        // occupies.
        grid.performItemClick(null, position(grid, a), 0);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivityV3.class.getName(), opened.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), opened.getStringExtra("_seclected_dir"));
        assertNotNull(opened.getStringExtra("_selected_folder_name"));
    }

    @Test
    public void aSelectionSharesThroughTheExportSheetAndDeletesAfterConfirming() throws Exception {
        File a = image(StorageFragment.LOCALE_DIR, "a.jpg");
        File b = image(StorageFragment.LOCALE_DIR, "b.jpg");
        CloudRetrieveActivity activity = signIn();
        GridView grid = localGrid(activity, 2);

        // The long-click listener is called directly with position a to start a selection; the
        // share and delete controls then act on it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, a), 0);
        activity.findViewById(R.id.layout_share).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetails.class.getName(), share.getComponent().getClassName());
        // The sheet receives the selection twice: as a set of Files and as a list of file URI
        // strings.
        assertEquals(new HashSet<>(Collections.singleton(a)), share.getSerializableExtra("hashset"));
        assertEquals(Collections.singletonList(Uri.fromFile(a).toString()), share.getSerializableExtra("shareList"));

        // Delete asks for confirmation; the positive button of the latest dialog confirms it.
        activity.findViewById(R.id.layout_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        assertTrue(b.exists());
        // Only b remains, so the grid must drop to one entry.
        localGrid(activity, 1);
        // Finishing the delete also ends and clears the selection's action mode.
        assertNull(page(activity, LocalBackUpFragment.class).actionMode);
    }

    @Test
    public void aSelectionSavesToTheGalleryCopiesAndMoves() throws Exception {
        File a = image(StorageFragment.LOCALE_DIR, "a.jpg");
        File b = image(StorageFragment.LOCALE_DIR, "b.jpg");
        new File(StorageFragment.LOCALE_DIR, "copies").mkdirs();
        new File(StorageFragment.LOCALE_DIR, "moved").mkdirs();
        CloudRetrieveActivity activity = signIn();
        // Four entries: the two images plus the two subfolders made above.
        GridView grid = localGrid(activity, 4);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, a), 0);
        // While a selection is active, a plain click adds b to it.
        grid.performItemClick(null, position(grid, b), 0);

        activity.findViewById(R.id.layout_saveGallery).performClick();
        waitFor(() -> "Saved to Gallery successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(StorageFragment.PRO_DIR, "a.jpg").exists() && new File(StorageFragment.PRO_DIR, "b.jpg").exists());

        activity.findViewById(R.id.layout_copy).performClick();
        chooseFolder("copies");
        waitFor(() -> "Files copied successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(StorageFragment.LOCALE_DIR, "copies/a.jpg").exists() && new File(StorageFragment.LOCALE_DIR, "copies/b.jpg").exists());
        // Copy leaves the originals where they were.
        assertTrue(a.exists() && b.exists());

        activity.findViewById(R.id.layout_move).performClick();
        chooseFolder("moved");
        waitFor(() -> "Files Moved sccessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(StorageFragment.LOCALE_DIR, "moved/a.jpg").exists() && new File(StorageFragment.LOCALE_DIR, "moved/b.jpg").exists());
        // Move removes both originals.
        assertFalse(a.exists() || b.exists());
        // 4 - 2 = 2: only the two folders are left in the grid.
        localGrid(activity, 2);
    }

    @Test
    public void anUploadFromTheExportSheetIsListedOnTheDriveTabAndLoadBackupRestoresIt() throws Exception {
        // The two pages start in CAM_SCAN_DIR; LOCALE_DIR stays empty until the restore.
        File a = image(StorageFragment.CAM_SCAN_DIR, "up1.jpg");
        File b = image(StorageFragment.CAM_SCAN_DIR, "up2.jpg");
        // The export sheet is opened with the same two extras the retrieve screen sends when
        // sharing.
        Intent sheet = new Intent(context, ShareDetails.class)
                .putExtra("shareList", new ArrayList<>(Arrays.asList(Uri.fromFile(a).toString(), Uri.fromFile(b).toString())))
                .putExtra("hashset", new HashSet<>(Arrays.asList(a, b)));
        ShareDetails details = Robolectric.buildActivity(ShareDetails.class, sheet).setup().get();
        // Drive is chosen before the share button is tapped, and sign-in is answered on the sheet
        // itself.
        details.findViewById(R.id.drive).performClick();
        details.findViewById(R.id.sharelayout).performClick();
        MainActivityV3Test.answerSignIn(details, "ann@example.com");

        // The upload runs in GoogleDriveActivity, built here from the intent the sheet started.
        Intent upload = shadowOf(details).getNextStartedActivity();
        assertEquals(GoogleDriveActivity.class.getName(), upload.getComponent().getClassName());
        GoogleDriveActivity drive = Robolectric.buildActivity(GoogleDriveActivity.class, upload).setup().get();
        waitFor(() -> "2 files uploaded to Drive".equals(ShadowToast.getTextOfLatestToast()));
        // The upload screen finishes once it reports the count.
        assertTrue(drive.isFinishing());

        // Sign-in already happened on the sheet, so the retrieve screen opens with its pages shown
        // and no Login tap.
        CloudRetrieveActivity activity = open();
        GridView driveGrid = page(activity, DriveBackUpFragment.class).gridView;
        waitFor(() -> driveGrid.getAdapter() != null && driveGrid.getAdapter().getCount() == 2);
        // Before Load Backup the uploaded files are on the Drive tab only.
        assertFalse(new File(StorageFragment.LOCALE_DIR, "up1.jpg").exists());
        // Load Backup writes the Drive files into LOCALE_DIR, after which the local grid lists
        // both.
        activity.rl_loadBackUp.performClick();
        waitFor(() -> new File(StorageFragment.LOCALE_DIR, "up1.jpg").exists() && new File(StorageFragment.LOCALE_DIR, "up2.jpg").exists());
        localGrid(activity, 2);
    }
}
