/*
 * Tests the splash on a first start and on later starts. On a first start consent is still
 * required, so the start layout waits for a tap. That tap opens the dashboard with both click
 * extras, clears the consent requirement and logs a letStart event. Later starts show the logo
 * instead. The dashboard then opens either from the launch-ad callback, when a saved config
 * exists, or from a fallback six seconds later, and only once. launch builds the intent carrying
 * the optional click_type and click_value extras.
 */
package camera.scanner.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.ads.CyvaBex;
import app.consent.ConsentHelper;

import camera.scanner.v3.dashboard.ui.MainActivityV3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microapps.scanner.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity_V3Test {

    private static Intent launch(String clickType, String clickValue) {
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity_V3.class)
                .putExtra("click_type", clickType).putExtra("click_value", clickValue);
    }

    @Test
    public void firstStartShowsTheStartLayoutAndItsTapOpensTheDashboard() {
        // The event list is static, so it is cleared first and its last entry can only come from
        // this test.
        FirebaseAnalytics.events.clear();
        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class, launch("deeplink", "scanqr"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View start = splash.findViewById(R.id.layoutStart);
        assertTrue(start.isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());   // waits for the tap

        // performClick returns true only if a click listener is set, so this also checks that the
        // layout is tappable.
        assertTrue(start.performClick());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), next.getComponent().getClassName());
        // Both extras from the launch intent are passed on unchanged to the dashboard.
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("scanqr", next.getStringExtra("click_value"));
        assertTrue(splash.isFinishing());
        assertFalse(new ConsentHelper(splash).isConsentRequired());
        // The last logged event must be letStart, with the tapped view's id under the same key.
        FirebaseAnalytics.Event event = FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1);
        assertEquals("letStart", event.name);
        assertEquals(R.id.layoutStart, event.params.getInt("letStart"));
    }

    @Test
    public void laterStartOpensTheDashboardOnceAfterTheFallbackOrTheAdCallback() throws Exception {
        // Consent not being required makes this a later start, so the start layout stays hidden
        // and the logo is shown.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("consent_required", false).commit();

        // no ad config yet: nothing calls back, the 6 s fallback opens the dashboard
        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class, launch("url", null))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.findViewById(R.id.layoutStart).isShown());
        assertTrue(splash.findViewById(R.id.Logo).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the looper clock by 6 s, which lets the fallback's delayed post run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("click_type"));   // only one of the two came in
        assertTrue(splash.isFinishing());

        // the server's config saved by an earlier start: the launch ad loads and its callback opens it
        new CyvaBex().handleResult(RuntimeEnvironment.getApplication(), new String(
                Files.readAllBytes(new File("stubs/server/master_config.json").toPath()), StandardCharsets.UTF_8));
        splash = Robolectric.buildActivity(SplashActivity_V3.class, launch(null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No clock advance has happened, so it's the launch ad's callback that opened the
        // dashboard.
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());   // the fallback does not open it again
    }
}
