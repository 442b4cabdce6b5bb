/*
 * Checks that a freshly set-up dashboard shows the home fragment under the My Docs title and lists
 * each folder under the scan directory with its page count, newest folder first. The folders are
 * built on disk before the activity starts. The listing arrives asynchronously, so the test polls
 * the list until both rows appear. Setup wipes the scan directory and teardown deletes the two
 * folders, so leftovers from other test classes cannot change the counts.
 */
package camera.scanner.v3.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.base.StorageFragment;
import camera.scanner.v3.fragment.ui.HomeFragmentV3;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV3StartTest {

    /**
     * Both folders sit directly under the scan directory, so each shows up as a top-level row on
     * the dashboard.
     */
    private final File receipts = new File(StorageFragment.CAM_SCAN_DIR, "Receipts");
    private final File letters = new File(StorageFragment.CAM_SCAN_DIR, "Letters");

    /**
     * Writes one small 8×8 JPEG page into dir, creating the folder first; the count shown on a row
     * equals the number of pages written into that folder.
     */
    private static void page(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    @After
    public void removeFolders() {
        AppUtil.deleteFile(receipts);
        AppUtil.deleteFile(letters);
    }

    @Before
    public void emptyScanDir() {   // the folders are shared by the test classes of one run
        // Deletes every entry under the scan directory, files and folders alike, so only this
        // test's folders get listed.
        for (File folder : new File(StorageFragment.CAM_SCAN_DIR).listFiles()) {
            AppUtil.deleteFile(folder);
        }
    }

    @Test
    public void dashboardListsTheScanFoldersWithTheirPageCounts() throws Exception {
        page(receipts, "page_1.jpg");
        page(receipts, "page_2.jpg");
        page(letters, "page_1.jpg");
        // Writing the Letters page made Letters the newest folder, so it is dated a minute before
        // Receipts; with newest-first sorting Receipts becomes row 0 and Letters row 1.
        letters.setLastModified(receipts.lastModified() - 60000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivityV3 activity = Robolectric.buildActivity(MainActivityV3.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragmentV3);
        assertEquals(activity.getString(R.string.my_docs_v3), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.list);
        // Polls up to 50 rounds, each sleeping 20 ms and then draining up to 100 ms of main-looper
        // work, and stops early once the adapter holds at least two rows.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(20);   // the folder listing runs in the background and posts back
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        // Exactly two rows, because the JPEG pages inside the folders are never rows of their own.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);   // newest first
        assertEquals("Receipts", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        // The count is the page number in parentheses: Receipts got two pages, so it shows (2),
        // and Letters got one.
        assertEquals("(2)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("Letters", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        assertEquals("(1)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());
    }
}
