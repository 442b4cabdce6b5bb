/*
 * Exercises FileViewActivityV3, the page grid of one scan folder, against two 300x400 JPEGs in New
 * Scan_1. open() passes the folder in the _seclected_dir extra and waits for the grid adapter,
 * because the listing completes after setup returns. A long press starts a selection whose actions
 * sit in layout_bottom. Copy and move open a folder chooser that choose() navigates. The toolbar's
 * more item opens a popup with folder-wide export, move and rename. File operations finish later,
 * so the tests poll for the resulting file or toast.
 */
package camera.scanner.v3.newscan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.base.StorageFragment;

import camera.scanner.v3.SplashActivity_V3;
import camera.scanner.v3.cropper.ui.CroppingActivityV3Test;
import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.ShareDetails;
import camera.scanner.v3.utils.AppUtil;

import camera.scanner.v3.dashboard.ui.ShowChooserActivity;
import com.microapps.scanner.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileViewActivityV3Test {
    /**
     * scans is the parent of every scan folder; Target, Moved and Receipts are created beside New
     * Scan_1 inside it.
     */
    private File scans;
    private File folder;
    private File first;
    private File second;

    @Before
    public void setUp() throws Exception {
        CroppingActivityV3Test.enableClicks();
        scans = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".CAM_SCAN_3");
        folder = new File(scans, "New Scan_1");
        first = CroppingActivityV3Test.writeImage(new File(folder, "1.jpg"), 300, 400);
        second = CroppingActivityV3Test.writeImage(new File(folder, "2.jpg"), 300, 400);
    }

    private FileViewActivityV3 open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewActivityV3.class)
                .putExtra("_seclected_dir", folder.getPath());
        FileViewActivityV3 activity = Robolectric.buildActivity(FileViewActivityV3.class, intent).setup().get();
        // The adapter is set only once the folder has been listed, so without this wait the grid
        // would still be empty.
        CroppingActivityV3Test.await(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    /**
     * Finds a file's grid index by comparing adapter items with it, so the tests do not depend on
     * listing order; a file that is not shown fails the test.
     */
    private static int position(FileViewActivityV3 activity, File file) {
        for (int i = 0; i < activity.gridView.getAdapter().getCount(); i++) {
            if (file.equals(activity.gridView.getAdapter().getItem(i))) return i;
        }
        throw new AssertionError(file + " not shown");
    }

    private static void longPress(FileViewActivityV3 activity, File file) {
        // Calls the long-click listener directly with a null view, so the listener is driven by
        // the position alone.
        activity.gridView.getOnItemLongClickListener().onItemLongClick(activity.gridView, null, position(activity, file), 0);
    }

    private static void click(FileViewActivityV3 activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the folder chooser: up to the scan folders, into name, then "choose". */
    private static void choose(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The ListView of folder entries is the first child of the dialog's custom view.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Folder entries end in a slash, so name + "/" matches only the wanted subfolder.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(name + "/")) list.performItemClick(null, i, 0);
        }
        // The positive button accepts the folder the chooser currently has open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void folderLaunchFromTheSplashListsThePagesAndATapOpensOne() throws Exception {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), SplashActivity_V3.class)
                .putExtra("_seclected_dir", folder.getPath());
        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class, shortcut).setup().get();
        // A splash started with _seclected_dir hands the same path straight to FileViewActivityV3
        // and finishes.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FileViewActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals(folder.getPath(), next.getStringExtra("_seclected_dir"));
        assertTrue(splash.isFinishing());

        FileViewActivityV3 activity = open();
        assertEquals(2, activity.gridView.getAdapter().getCount());
        // The toolbar title is the folder's name, not its path.
        assertEquals("New Scan_1", activity.getToolbar().getTitle().toString());
        int at = position(activity, second);
        activity.gridView.performItemClick(activity.gridView.getChildAt(at), at, 0);
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivityV3.class.getName(), landing.getComponent().getClassName());
        // Tapping a page opens LandingActivityV3 with the page's own path under _seclected_dir,
        // the key that carries a folder path elsewhere, plus the folder name.
        assertEquals(second.getAbsolutePath(), landing.getStringExtra("_seclected_dir"));
        assertEquals("New Scan_1", landing.getStringExtra("_selected_folder_name"));

        // The floating button adds pages: ShowChooserActivity is told it comes from a file view
        // and is given the folder path.
        click(activity, R.id.fab);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowChooserActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("_from_file", add.getStringExtra("intent_from"));
        assertEquals(folder.getPath(), add.getStringExtra("path"));
    }

    @Test
    public void leavingWhileTheFolderIsStillListingDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewActivityV3.class)
                .putExtra("_seclected_dir", folder.getPath());
        ActivityController<FileViewActivityV3> screen = Robolectric.buildActivity(FileViewActivityV3.class, intent).setup();
        // Pausing, stopping and destroying right after the resume lets a second listing end after
        // the activity is gone.
        screen.pause().resume().pause().stop().destroy();   // the resume lists the folder again
        // The sleep and idle let that listing finish and post back to the destroyed activity; the
        // test passes if nothing throws.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void selectionIsSharedThenDeletedAndTheEmptiedFolderCloses() throws Exception {
        FileViewActivityV3 activity = open();
        longPress(activity, first);
        // A long press selects the page and inflates one bottom bar into layout_bottom.
        assertEquals(1, activity.layout_bottom.getChildCount());
        // Tapping the only selected page deselects it, which ends the action mode and empties the
        // bottom bar.
        activity.gridView.performItemClick(null, position(activity, first), 0);
        assertNull(activity.actionMode);
        assertEquals(0, activity.layout_bottom.getChildCount());

        longPress(activity, first);
        click(activity, R.id.layout_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetails.class.getName(), share.getComponent().getClassName());
        // Only the one selected page is shared, under the title "Share as".
        assertEquals(1, share.getStringArrayListExtra("shareList").size());
        assertEquals("Share as", share.getStringExtra("title"));

        int at = position(activity, second);
        // A tap while selecting adds the second page to the selection instead of opening it.
        activity.gridView.performItemClick(null, at, 0);
        click(activity, R.id.layout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertFalse(second.exists());
        // The toast counts both deleted files; the emptied folder then makes the activity finish
        // with RESULT_OK.
        assertEquals("2 files deleted successfully", ShadowToast.getTextOfLatestToast());
        CroppingActivityV3Test.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void copyMoveAndSaveToGalleryPasteTheSelection() throws Exception {
        File target = new File(scans, "Target");
        File moved = new File(scans, "Moved");
        target.mkdirs();
        moved.mkdirs();
        FileViewActivityV3 activity = open();
        longPress(activity, first);
        click(activity, R.id.layout_copy);
        choose("Target");
        // Copy leaves the original in place; it is done once the copy exists and the success toast
        // has shown.
        CroppingActivityV3Test.await(() -> new File(target, "1.jpg").exists() && "Files copied successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(first.exists());

        new File(StorageFragment.PRO_DIR, "1.jpg").delete();   // the folder outlives one test
        // The selection survives the copy, so save to Gallery copies the same page into
        // StorageFragment.PRO_DIR.
        click(activity, R.id.layout_saveGallery);
        CroppingActivityV3Test.await(() -> "Saved to Gallery successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(StorageFragment.PRO_DIR, "1.jpg").exists());

        // Move uses that selection too: 1.jpg leaves New Scan_1 and is the only file in Moved,
        // while the unselected page stays.
        click(activity, R.id.layout_move);
        choose("Moved");
        CroppingActivityV3Test.await(() -> !first.exists());
        assertArrayEquals(new String[]{"1.jpg"}, moved.list());
        assertTrue(second.exists());
    }

    private static void menu(FileViewActivityV3 activity, int id) {
        // The more item opens a PopupWindow rather than a menu, so the entry is clicked inside the
        // popup's content view.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_more, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void menuExportsTheFolderToTheGalleryAndMovesItsPagesIntoTheChosenFolder() throws Exception {
        File moved = new File(scans, "Moved");
        moved.mkdirs();
        // Exporting the folder recreates it by name under PRO_DIR.
        File exported = new File(StorageFragment.PRO_DIR, "New Scan_1");
        AppUtil.deleteFile(exported);   // the folder outlives one test
        FileViewActivityV3 activity = open();
        menu(activity, R.id.db_exportGallery);
        CroppingActivityV3Test.await(() -> "Saved to Gallery successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new HashSet<>(Arrays.asList("1.jpg", "2.jpg")), new HashSet<>(Arrays.asList(exported.list())));

        // Moving the whole folder transfers both pages and finishes the activity; the folder
        // itself remains, with no files.
        menu(activity, R.id.db_move);
        choose("Moved");
        CroppingActivityV3Test.await(activity::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList("1.jpg", "2.jpg")), new HashSet<>(Arrays.asList(moved.list())));
        assertEquals(0, folder.list().length);
    }

    @Test
    public void menuRenamesTheFolder() throws Exception {
        FileViewActivityV3 activity = open();
        menu(activity, R.id.db_rename);
        // Rename uses a framework AlertDialog, unlike the chooser's support one, and its text
        // field is android.R.id.edit.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Receipts");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The directory itself is renamed, its pages move with it, and the title follows the new
        // name.
        assertFalse(folder.exists());
        assertTrue(new File(scans, "Receipts/1.jpg").exists());
        assertEquals("Receipts", activity.getToolbar().getTitle().toString());
    }
}
