/*
 * Checks how MapperActivity routes a notification tap. Each tap is an OPEN_APP_ACTION intent that
 * carries the app's package as a category plus click_type and click_value extras. The router
 * starts one screen and finishes. A table lists which values go to the splash, to the dashboard,
 * or to a QR or Drive screen, and whether the click extras are passed on. gcm_moreapp instead
 * opens AppConfig2.moreAppsUrl, and an unknown type starts nothing.
 */
package camera.scanner.v3.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.AppConfig2;
import app.ads.IntentAction;
import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapperActivityTest {

    /**
     * Expected targets are held as class names and compared with the component of the started
     * intent.
     */
    private static final String SPLASH = "camera.scanner.v3.SplashActivity_V3";
    private static final String DASHBOARD = "camera.scanner.v3.dashboard.ui.MainActivityV3";

    /** A router start as a notification tap sends it; the activity after it has run. */
    private static MapperActivity route(String type, String value) {
        // The package category and both click extras are set exactly as a tap delivers them, so
        // the router sees the same intent in every route.
        Intent tap = new Intent(IntentAction.OPEN_APP_ACTION).addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("click_type", type).putExtra("click_value", value);
        return Robolectric.buildActivity(MapperActivity.class, tap).setup().get();
    }

    @Test
    public void eachClickStartsTheScreenItNamesAndTheRouterFinishes() throws Exception {
        // The server is started, and its base URL stored in AppConfig2.httpBaseUrl, before any
        // router is built.
        StandInServer server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        // click type, click value, screen started, whether the click is handed on to it
        String[][] routes = {
                {"url", "https://example.com/offer", SPLASH, "yes"},
                {"deeplink", "_splash_launch", SPLASH, "no"},
                {"deeplink", "gcm_applaunch", DASHBOARD, "no"},
                {"deeplink", "mydoc", DASHBOARD, "no"},
                {"deeplink", "gcm_feedback", SPLASH, "yes"},
                {"deeplink", "gcm_rateapp", SPLASH, "yes"},
                {"deeplink", "gcm_shareapp", SPLASH, "yes"},
                {"deeplink", "gcm_removeads", SPLASH, "yes"},
                {"deeplink", "gcm_force_appUpdate", SPLASH, "yes"},
                {"deeplink", "scanqr", SPLASH, "yes"},
                {"deeplink", "qr_history", "camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity", "no"},
                {"deeplink", "qr_setting", "camera.scanner.v3.z_qrcode.ui.activity.QRSettingActivity", "no"},
                {"deeplink", "cloudbackup", "camera.scanner.v3.drive.ui.CloudRetrieveActivity", "no"}};
        for (String[] r : routes) {
            MapperActivity router = route(r[0], r[1]);
            // Each assertion message is the click value, so a failure names the route that broke.
            assertTrue(r[1], router.isFinishing());
            Intent next = shadowOf(router).getNextStartedActivity();
            assertEquals(r[1], r[2], next.getComponent().getClassName());
            // When the click is handed on, the next screen receives the same click_type and
            // click_value; otherwise both extras are absent and read as null.
            assertEquals(r[1], r[3].equals("yes") ? r[0] : null, next.getStringExtra("click_type"));
            assertEquals(r[1], r[3].equals("yes") ? r[1] : null, next.getStringExtra("click_value"));
        }

        // gcm_moreapp opens no app screen; it starts an ACTION_VIEW of AppConfig2.moreAppsUrl.
        MapperActivity more = route("deeplink", "gcm_moreapp");
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig2.moreAppsUrl, store.getDataString());

        // An unrecognised click type still finishes the router but starts no activity.
        MapperActivity unknown = route("other", "x");
        assertTrue(unknown.isFinishing());
        assertNull(shadowOf(unknown).getNextStartedActivity());
        server.stop();
    }
}
