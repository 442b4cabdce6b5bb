/*
 * Tests the home list inside LandingActivity, which shows scan folders under CAM_SCAN_DIR. Setup
 * makes "Doc A" with one image dated now and "Doc B" with two images dated three days back, then
 * builds the activity and runs its load. The tests cover the list, grid mode, search, and teardown
 * mid-load. List and grid modes, share, delete and search are reached by clicks and by EventBus
 * ActionEvents. The controller is kept so tests can replay lifecycle steps on the same activity.
 */
package h.d.a.ui;

import static com.fennera.scanner.activity.OldScreens.idle;
import static com.fennera.scanner.activity.OldScreens.rows;
import static com.fennera.scanner.activity.OldScreens.text;
import static com.fennera.scanner.activity.OldScreens.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import app.base.StorageFragment;
import app.gallery.adapter.GridMediaAdapter;

import com.fennera.scanner.activity.FileViewActivity;
import com.fennera.scanner.activity.LandingActivity;
import com.fennera.scanner.activity.OldScreens;
import com.microapps.scanner.R;

import h.d.a.model.ActionEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    File docA;
    File docB;
    ActivityController<LandingActivity> controller;
    LandingActivity activity;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        OldScreens.platform();
        // getParentFile() turns the written image into its folder, so docA is the Doc A directory.
        docA = writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc A/a.jpg"), 20, 20).getParentFile();
        writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc B/b1.jpg"), 20, 20);
        docB = writeImage(new File(StorageFragment.CAM_SCAN_DIR, "Doc B/b2.jpg"), 20, 20).getParentFile();
        // Set after both images are written, since adding a file to a folder updates the folder's
        // modified time and would undo the backdating.
        docB.setLastModified(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        activity = controller.get();
        idle();
        list = activity.findViewById(R.id.recycler_View);
    }

    /** The folder rows shown, newest first. */
    List<View> folders() {
        // Item rows are the ones holding nameView, so day headers are left out.
        return rows(list, R.id.nameView);
    }

    void assertOpensFolder(View row, String name) {
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileViewActivity.class.getName(), open.getComponent().getClassName());
        // The folder name reaches FileViewActivity in the "bucketName" extra.
        assertEquals(name, open.getStringExtra("bucketName"));
    }

    @Test
    public void listsFoldersByDayAndOpensOne() {
        List<View> rows = folders();
        assertEquals(2, rows.size());
        assertEquals("Doc A", text(rows.get(0), R.id.nameView));
        // Doc B, the older folder, shows its two images as "(2)".
        assertEquals("(2)", text(rows.get(1), R.id.totalImage));
        assertEquals("Today", text(rows(list, R.id.title).get(0), R.id.title));
        // One header for today's Doc A and one for Doc B's day.
        assertEquals(2, rows(list, R.id.title).size());
        assertOpensFolder(rows.get(1), "Doc B");
    }

    @Test
    public void rowSharesAndDeletesItsFolder() {
        folders().get(1).findViewById(R.id.share).performClick();
        // Sharing a folder sends all of its images, here b1 and b2.
        assertEquals(2, OldScreens.shared(activity).size());

        folders().get(1).findViewById(R.id.delete).performClick();
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        // After the confirmed delete, b1.jpg is gone and only Doc A is listed.
        assertFalse(new File(docB, "b1.jpg").exists());
        assertEquals(1, folders().size());
    }

    @Test
    public void longPressSelectsFoldersAndTheActionModeSharesAndDeletes() {
        folders().get(1).performLongClick();
        idle();
        assertTrue(((CheckBox) folders().get(1).findViewById(R.id.checkbox)).isChecked());
        // A long press checks only the pressed folder.
        assertFalse(((CheckBox) folders().get(0).findViewById(R.id.checkbox)).isChecked());
        activity.findViewById(R.id.action_share).performClick();
        assertEquals(2, OldScreens.shared(activity).size());

        activity.findViewById(R.id.action_delete).performClick();
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        // The folder is expected to stay but hold no images after a list-mode delete.
        assertEquals(0, docB.list().length);
        assertEquals(1, folders().size());
    }

    @Test
    public void gridModeShowsTheFoldersOpensAndDeletesThem() {
        // The test expects ActionEvent(1) to replace the adapter with a GridMediaAdapter.
        EventBus.getDefault().post(new ActionEvent(1));
        idle();
        assertTrue(list.getAdapter() instanceof GridMediaAdapter);
        assertEquals("(2)", text(folders().get(1), R.id.totalImage));
        assertOpensFolder(folders().get(0), "Doc A");

        folders().get(1).performLongClick();
        idle();
        activity.findViewById(R.id.action_delete).performClick();
        // No dialog is pressed here, and the test expects the whole Doc B folder to be gone.
        idle();
        assertFalse(docB.exists());
        assertEquals(1, folders().size());
    }

    @Test
    public void gridChecksAreTheOnesSharedAndDeleted() {
        EventBus.getDefault().post(new ActionEvent(1));
        idle();
        folders().get(1).performLongClick();
        idle();
        // The test expects ActionEvent(3) to share the checked folder's two images.
        EventBus.getDefault().post(new ActionEvent(3));
        assertEquals(2, OldScreens.shared(activity).size());

        // The test expects ActionEvent(4) to ask for confirmation and then empty Doc B.
        EventBus.getDefault().post(new ActionEvent(4));
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, docB.list().length);
    }

    @Test
    public void searchShowsOnlyTheMatchingFolders() {
        docB.setLastModified(System.currentTimeMillis());
        // Pause and resume reload the list after Doc B is redated to today.
        controller.pause().resume();
        idle();
        ActionEvent search = new ActionEvent(7);
        // The lower-case query still matches "Doc A", so the test expects matching to ignore case.
        search.payload = "doc a";
        EventBus.getDefault().post(search);
        idle();
        assertEquals(1, folders().size());
        assertEquals("Doc A", text(folders().get(0), R.id.nameView));
    }

    @Test
    public void leavingWhileTheFoldersLoadDoesNotCrash() {
        EventBus.getDefault().post(new ActionEvent(1));
        // Destroys the activity right after switching to grid. idle() then runs whatever load was
        // still queued, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        idle();
    }
}
