/*
 * Checks that each of the seven switch rows on a settings list writes exactly one SettingsPrefs
 * value and that a newly built screen shows the stored values. eachSwitchIsKept is public and
 * static and takes the screen class, so any activity with the same listView and checkbox ids can
 * reuse it.
 */
package camera.scanner.v3.z_qrcode.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import app.prefs.SettingsPrefs;

import com.microapps.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRSettingActivityTest {

    /** The settings in row order: sound, vibration, clipboard, open link, duplicates, history, light. */
    static boolean[] stored(SettingsPrefs s) {
        // The array order must match the list's rows, since row i is checked against element i.
        return new boolean[]{s.isBeep(), s.isVibrate(), s.isCopyClipboard(), s.isOpenAuto(), s.isDuplicate(),
                s.isAddToHistory(), s.isFlashlight()};
    }

    static SwitchCompat toggle(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox);
    }

    /** Each row's switch writes its own setting, and a new screen shows what was kept. */
    public static void eachSwitchIsKept(Class<? extends android.app.Activity> screen) {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.listView);
        SettingsPrefs settings = new SettingsPrefs(list.getContext());
        for (int row = 0; row < 7; row++) {
            boolean[] expected = stored(settings);
            // expected is a fresh snapshot with only this row flipped, so a click that also
            // changes another setting fails the whole-array comparison.
            expected[row] = !expected[row];
            toggle(list, row).performClick();
            assertArrayEquals("row " + row, expected, stored(settings));
        }
        // A second screen reads the same preferences, so each switch must start checked exactly as
        // its setting was left.
        list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.listView);
        for (int row = 0; row < 7; row++) {
            assertEquals("row " + row, stored(settings)[row], toggle(list, row).isChecked());
        }
    }

    @Test
    public void eachSwitchWritesItsSettingAndIsKept() {
        eachSwitchIsKept(QRSettingActivity.class);
    }
}
