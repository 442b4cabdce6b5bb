/*
 * Fills CAM_SCAN_DIR with a "Doc" bucket of two images, the older dated a minute back, and an
 * empty "Other" folder, then opens FileViewActivity on "Doc". The grid lists newest first; tapping
 * a tile opens LandingActivity_V3 on that file, and a long press enters selection mode, which
 * hides the add button and drives share, gallery save, copy, move and delete. Tests read grid
 * children directly, so the grid is idled after every change.
 */
package com.fennera.scanner.activity;

import static com.fennera.scanner.activity.OldScreens.clickListItem;
import static com.fennera.scanner.activity.OldScreens.idle;
import static com.fennera.scanner.activity.OldScreens.writeImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import app.base.StorageFragment;

import com.microapps.scanner.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileViewActivityTest {
    File older;
    File newer;
    FileViewActivity activity;
    GridView grid;

    @Before
    public void start() throws Exception {
        OldScreens.platform();
        older = writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc/1.jpg"), 20, 20);
        // Moving 1.jpg a minute back makes it the older file, so 2.jpg, written just after, sorts
        // first.
        older.setLastModified(System.currentTimeMillis() - 60000);
        newer = writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc/2.jpg"), 20, 20);
        // "Other" exists only as the target folder for copy and move.
        new File(StorageFragment.CAM_SCAN_DIR, "Other").mkdirs();
        activity = Robolectric.buildActivity(FileViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FileViewActivity.class).putExtra("bucketName", "Doc")).setup().get();
        grid = activity.findViewById(R.id.gv);
        // The grid has no children until posted work runs, so it is idled before any test reads
        // getChildAt.
        idle();
    }

    /** Long-presses the newest tile: selection mode with it selected. */
    void selectNewest() {
        // Child 0 is the newest file present; it is 2.jpg until that file is moved away.
        grid.getChildAt(0).performLongClick();
        idle();
    }

    @Test
    public void showsTheBucketOpensATileAndSelects() {
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity_V3.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), open.getStringExtra("_selected_image_path_"));

        selectNewest();
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
        // In selection mode a tap toggles the tile's checkbox instead of opening it, so both tiles
        // end up checked.
        grid.getChildAt(1).performClick();
        assertTrue(((CheckBox) grid.getChildAt(0).findViewById(R.id.cb)).isChecked() && ((CheckBox) grid.getChildAt(1).findViewById(R.id.cb)).isChecked());

        // Back leaves selection mode and shows the add button again without finishing the screen.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void sharesAndSavesTheSelection() {
        selectNewest();
        // Tapping the only selected tile unselects it, so share finds nothing and only toasts.
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.layout_share).performClick();
        assertEquals("Please select any image", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.layout_share).performClick();
        assertEquals(Arrays.asList(Uri.fromFile(newer)), OldScreens.shared(activity));

        activity.findViewById(R.id.layout_saveGallery).performClick();
        // Saving copies the selection into Pictures/mToolScanner, which must hold exactly one
        // file.
        assertEquals(1, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mToolScanner").list().length);
    }

    @Test
    public void movesCopiesAndDeletesTheSelection() {
        File other = new File(StorageFragment.CAM_SCAN_DIR, "Other");
        selectNewest();
        // Copy picks a destination from a list where folders show with a trailing "/", then asks
        // for confirmation.
        activity.findViewById(R.id.layout_copy).performClick();
        clickListItem("Other/");
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(new String[] {"2.jpg"}, other.list());
        assertTrue(newer.exists());
        // The copy is removed so the folder is empty again and the later single-file check proves
        // the move wrote it.
        new File(other, "2.jpg").delete();

        // Lets posted work after the copy run before the next long press.
        idle();
        selectNewest();
        activity.findViewById(R.id.layout_move).performClick();
        clickListItem("Other/");
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertArrayEquals(new String[] {"2.jpg"}, other.list());
        assertFalse(newer.exists());
        // The move takes 2.jpg out of Doc, so one tile remains and the next long press selects
        // 1.jpg.
        assertEquals(1, grid.getChildCount());

        selectNewest();
        activity.findViewById(R.id.layout_menu).performClick();
        // Delete is reached through the menu list and a confirmation, and removes the last tile.
        clickListItem(R.id.menu_delete);
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertFalse(older.exists());
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void addScanAsksForPermissionsThenOpensTheScanner() {
        // The add button opens a dialog; without the permissions its Gallery row only requests
        // them, with request code 998.
        activity.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_Gallery).performClick();
        assertEquals(998, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With all four permissions granted, the same row starts ScanActivity for result with code
        // 999, carrying the bucket name and selectContent 5.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_Gallery).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(999, scan.requestCode);
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("Doc", scan.intent.getStringExtra("_key_bucket_name_"));
        assertEquals(5, scan.intent.getIntExtra("selectContent", 0));
    }
}
