/*
 * Checks that a push click passed on through the click_type and click_value extras makes the
 * dashboard start that click's screen as soon as it is set up. Each test builds the activity
 * through one helper and inspects the first intent it started. For a share click, that intent is a
 * chooser wrapping a send intent whose text ends in the store link. For a force-update click, it
 * is a view intent on that link.
 */
package camera.scanner.v3.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import app.ads.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV3PushClickTest {

    /** The dashboard as the splash opens it with a push click handed on; the first screen it starts. */
    private static Intent startedForClick(String clickValue) {
        // Both storage permissions are granted before setup so that the dashboard starts without
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivityV3.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", clickValue);

        MainActivityV3 dashboard = Robolectric.buildActivity(MainActivityV3.class, fromSplash).setup().get();
        // getNextStartedActivity pops the earliest recorded intent, so each test sees only the
        // first screen started during setup.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void aShareAppClickHandedOnByTheSplashSharesTheApp() {
        Intent chooser = startedForClick("gcm_shareapp");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, and that intent's text must
        // end with the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig2.storeUrl));
    }

    @Test
    public void aForceUpdateClickOpensTheStorePage() {
        Intent store = startedForClick("gcm_force_appUpdate");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig2.storeUrl, store.getDataString());
    }
}
