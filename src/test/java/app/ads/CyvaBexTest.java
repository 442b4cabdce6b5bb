/*
 * Robolectric test of CyvaBex config loading against a StandInServer. It checks that a served
 * config fills AppConfig2 and BillingCache and is saved through MasterConfigStore, and that a
 * later answer passed to handleResult changes neither.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CyvaBexTest {

    @Test
    public void configFromTheServerFillsAppConfig2AndIsSavedAFailedAnswerChangesNothing() throws Exception {
        StandInServer server = new StandInServer().start();
        // Points the loader at the local server and blanks the two fields first, so the assertions
        // can pass only on values that came from the server.
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        AppConfig2.headerBannerEntries = new ArrayList<>();
        AppConfig2.admobBannerId = "";
        Context app = RuntimeEnvironment.getApplication();

        new CyvaBex().loadConfig(app);
        MasterConfigStore saved = new MasterConfigStore(app);
        // Loading ends asynchronously: this polls up to 1000 times at 10 ms, idling the main
        // looper so posted callbacks run, until the saved config holds the full-ad id.
        for (int i = 0; i < 1000 && !saved.getSavedConfig().contains("standin-admob-full"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();

        assertTrue(server.requests.get(0).path.startsWith("/master/config"));
        assertEquals("standin-admob-banner", AppConfig2.admobBannerId);
        assertEquals("Facebook_Banner", AppConfig2.headerBannerEntries.get(0).providerId);
        assertEquals("Admob_FullAds", AppConfig2.launchFullAdsEntries.get(0).providerId);
        assertEquals("https://example.com/privacy", AppConfig2.PRIVACY_POLICY_URL);
        assertEquals("standin_pro", BillingCache.getInstance().getBillings().get(0).productId);
        String config = saved.getSavedConfig();

        // This answer carries a different admob_banner_id, so an unchanged id and identical saved
        // text show it was not applied.
        new CyvaBex().handleResult(app, "{\"status\":\"1\",\"admob_banner_id\":\"other\"}");
        assertEquals("standin-admob-banner", AppConfig2.admobBannerId);
        assertEquals(config, saved.getSavedConfig());
    }
}
