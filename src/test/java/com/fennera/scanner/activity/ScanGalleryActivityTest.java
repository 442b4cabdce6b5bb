/*
 * Tests ScanGalleryActivity against the in-memory media store. Setup sets ANDROID_ID to "me" and
 * registers four 20 x 20 cache images, three dated now and one three days back. The tests expect
 * only the two SCAM_other_ images as rows, grouped under day headers. Rows are told apart with the
 * rows() helper: item rows hold nameView and headers hold title.
 */
package com.fennera.scanner.activity;

import static com.fennera.scanner.activity.OldScreens.idle;
import static com.fennera.scanner.activity.OldScreens.rows;
import static com.fennera.scanner.activity.OldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;

import com.microapps.scanner.R;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanGalleryActivityTest {
    /**
     * 3 * 24 * 3600 * 1000 is 259,200,000 ms, so this row can never fall under "Today" and gets
     * its own dated header.
     */
    static final long OLD = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
    File today;
    File old;
    ScanGalleryActivity activity;
    RecyclerView list;

    File image(String name, long date) throws Exception {
        File file = OldScreens.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 20, 20);
        OldScreens.Media.add(file, date);
        return file;
    }

    @Before
    public void start() throws Exception {
        OldScreens.platform();
        // ANDROID_ID must be set before the activity is built, since the expected rows depend on
        // which name carries this device's id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "me");
        today = image("SCAM_other_1.jpg", System.currentTimeMillis());
        image("SCAM_me_2.jpg", System.currentTimeMillis());
        image("photo.jpg", System.currentTimeMillis());
        old = image("SCAM_other_3.jpg", OLD);
        activity = Robolectric.buildActivity(ScanGalleryActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_View);
        // Lets the loads the activity posted while starting run before the list is read.
        idle();
    }

    @Test
    public void showsOtherDevicesScansByDayAndOpensOne() {
        List<View> items = rows(list, R.id.nameView);
        // Of the four images, SCAM_me_2.jpg and photo.jpg are expected absent.
        assertEquals(2, items.size());
        assertEquals(today.getName(), text(items.get(0), R.id.nameView));
        assertEquals("Today", text(rows(list, R.id.title).get(0), R.id.title));
        // The older group's header is its date in dd/MM/yyyy, formatted here from the same OLD
        // value.
        assertEquals(DateFormat.format("dd/MM/yyyy", OLD).toString(), text(rows(list, R.id.title).get(1), R.id.title));

        items.get(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity_V3.class.getName(), open.getComponent().getClassName());
        // Opening the older image starts LandingActivity_V3 with that file's path.
        assertEquals(old.getPath(), open.getStringExtra("_selected_image_path_"));
    }

    @Test
    public void rowSharesAndDeletesItsImage() {
        rows(list, R.id.nameView).get(1).findViewById(R.id.share).performClick();
        // The row's share chooser carries the file URI of that row's image.
        assertEquals(Uri.fromFile(old), OldScreens.shared(activity).get(0));

        rows(list, R.id.nameView).get(1).findViewById(R.id.delete).performClick();
        // Deleting is confirmed with the positive button, and idle() runs the refresh that drops
        // the row.
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertFalse(old.exists());
        assertEquals(1, rows(list, R.id.nameView).size());
    }

    @Test
    public void longPressSelectsAndTheActionModeSharesAndDeletes() {
        // Round 0 ends with the share action and round 1 with delete. Each round selects both rows
        // again: a long press on the first, then a click on the second.
        for (int round = 0; round < 2; round++) {
            rows(list, R.id.nameView).get(0).performLongClick();
            idle();
            rows(list, R.id.nameView).get(1).performClick();
            for (View row : rows(list, R.id.nameView)) {
                assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
                // While selecting, every row shows its checkbox checked and hides its own share
                // button.
                assertEquals(View.GONE, row.findViewById(R.id.share).getVisibility());
            }
            activity.findViewById(round == 0 ? R.id.action_share : R.id.action_delete).performClick();
            idle();
        }
        assertFalse(today.exists() || old.exists());
        assertEquals(0, rows(list, R.id.nameView).size());
        // The share round's chooser is the next started activity here, and it carried both
        // selected files.
        assertEquals(2, OldScreens.shared(activity).size());
    }

    @Test
    public void anOlderFirstImageOpensAsTheFirstGroup() {
        // Leaves only the older image in the store and builds a fresh activity. The first and only
        // group is then not today's, and the test expects it to open with section 0.
        OldScreens.Media.rows.removeIf(row -> !old.getPath().equals(row.getAsString(MediaStore.MediaColumns.DATA)));
        activity = Robolectric.buildActivity(ScanGalleryActivity.class).setup().get();
        idle();
        rows(activity.findViewById(R.id.recycler_View), R.id.nameView).get(0).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("section", -1));
    }
}
