package com.fennera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.microapps.scanner.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanGalleryActivityTest {
    static final long DAY = 24 * 3600 * 1000L;
    File today;
    File old;
    ScanGalleryActivity activity;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        OldScreens.platform();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "me");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared");
        today = OldScreens.writeImage(new File(dir, "SCAM_other_1.jpg"), 20, 20);
        old = OldScreens.writeImage(new File(dir, "SCAM_other_2.jpg"), 20, 20);
        OldScreens.Media.add(today, System.currentTimeMillis());
        OldScreens.Media.add(OldScreens.writeImage(new File(dir, "SCAM_me_3.jpg"), 20, 20), System.currentTimeMillis());
        OldScreens.Media.add(OldScreens.writeImage(new File(dir, "photo.jpg"), 20, 20), System.currentTimeMillis());
        OldScreens.Media.add(old, System.currentTimeMillis() - 3 * DAY);
        activity = Robolectric.buildActivity(ScanGalleryActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_View);
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown rows: item rows by their name view, headers by their title. */
    List<View> rows(int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<Uri> shared(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void showsOtherDevicesScansByDayAndOpensOne() {
        List<View> items = rows(R.id.nameView);
        assertEquals(2, items.size());
        assertEquals(today.getName(), text(items.get(0), R.id.nameView));
        assertEquals(old.getName(), text(items.get(1), R.id.nameView));
        List<View> headers = rows(R.id.title);
        assertEquals("Today", text(headers.get(0), R.id.title));
        assertEquals(DateFormat.format("dd/MM/yyyy", System.currentTimeMillis() - 3 * DAY).toString(), text(headers.get(1), R.id.title));

        items.get(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity_V3.class.getName(), open.getComponent().getClassName());
        assertEquals(old.getPath(), open.getStringExtra("_selected_image_path_"));
    }

    @Test
    public void rowSharesAndDeletesItsImage() {
        rows(R.id.nameView).get(1).findViewById(R.id.share).performClick();
        assertEquals(Uri.fromFile(old), shared(shadowOf(activity).getNextStartedActivity()).get(0));

        rows(R.id.nameView).get(1).findViewById(R.id.delete).performClick();
        OldScreens.press(AlertDialog.BUTTON_POSITIVE);
        idle();
        assertFalse(old.exists());
        assertEquals(1, rows(R.id.nameView).size());
    }

    @Test
    public void longPressSelectsAndTheActionModeSharesAndDeletes() {
        rows(R.id.nameView).get(0).performLongClick();
        idle();
        rows(R.id.nameView).get(1).performClick();
        for (View row : rows(R.id.nameView)) {
            assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
            assertEquals(View.GONE, row.findViewById(R.id.share).getVisibility());
        }
        activity.findViewById(R.id.action_share).performClick();
        assertEquals(2, shared(shadowOf(activity).getNextStartedActivity()).size());
        idle();
        assertEquals(View.VISIBLE, rows(R.id.nameView).get(0).findViewById(R.id.share).getVisibility());

        rows(R.id.nameView).get(0).performLongClick();
        idle();
        rows(R.id.nameView).get(1).performClick();
        activity.findViewById(R.id.action_delete).performClick();
        idle();
        assertFalse(today.exists());
        assertFalse(old.exists());
        assertEquals(0, rows(R.id.nameView).size());
    }
}
