/*
 * Tests BarCodeCaptureActivity's history tab and settings menu. The history test saves one URL
 * record to QrDatabase before building the activity, so the tab's list has a row to open. The
 * settings test hands the switch checks to QRSettingActivityTest.
 */
package com.fennera.scanner.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.microapps.scanner.R;

import h.d.a.database.QrDatabase;
import h.d.a.database.QrRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import camera.scanner.v3.z_qrcode.ui.activity.QRSettingActivityTest;

@RunWith(RobolectricTestRunner.class)
public class BarCodeCaptureActivityTest {

    @Test
    public void historyTabListsRecordsAndOpensTheirLinks() {
        QrRecord record = new QrRecord();
        record.mContent = "https://x.y/z";
        record.mType = "URL";
        record.image = "";
        // Saved before the activity is built, so the history list reads it when it loads.
        new QrDatabase(RuntimeEnvironment.getApplication()).saveRecord(record);
        BarCodeCaptureActivity activity = Robolectric.buildActivity(BarCodeCaptureActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the second tab must move the pager to page 1.
        assertEquals(1, activity.mPager.getCurrentItem());

        ListView list = activity.findViewById(R.id.mList);
        // The adapter builds row 0 directly with no convert view, so the test does not depend on
        // the ListView having laid out its children.
        View open = list.getAdapter().getView(0, null, list).findViewById(R.id.openLink);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://x.y/z"), view.getData());   // its own scheme, none added
    }

    @Test
    public void menuOpensSettingsWhoseSwitchesAreKept() {
        BarCodeCaptureActivity activity = Robolectric.buildActivity(BarCodeCaptureActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.barcodeSetting);
        assertEquals(QRSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The settings screen's switches are checked by the shared helper on QRSettingActivity.
        QRSettingActivityTest.eachSwitchIsKept(QRSettingActivity.class);
    }
}
