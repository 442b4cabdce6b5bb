/*
 * Robolectric test of CampaignManager with a new StandInServer per load. Recorder turns what the
 * listener is given into ';'-joined strings, and load waits for the regular list. One test covers
 * a good answer, a failing answer that falls back to the saved lists, and a bad saved value that
 * falls back to the bundled lists.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.ads.CampaignPreferences;
import app.network.model.BannerItem;
import app.network.model.CampaignItem;
import standin.server.StandInServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    /** What the listener got: header texts of the featured and regular lists, banner ids. */
    static class Recorder implements CampaignListener {
        /**
         * Each stays null until its callback runs; load treats a non-null regular as the end of
         * loading.
         */
        String featured, regular, banners;

        public void onFeaturedLoaded(ArrayList<CampaignItem> list) {
            featured = texts(list);
        }

        public void onRegularLoaded(ArrayList<CampaignItem> list) {
            regular = texts(list);
        }

        public void onBannersLoaded(ArrayList<BannerItem> list) {
            StringBuilder ids = new StringBuilder();
            for (BannerItem item : list) ids.append(item.id).append(';');
            banners = ids.toString();
        }

        static String texts(ArrayList<CampaignItem> list) {
            StringBuilder s = new StringBuilder();
            for (CampaignItem item : list) s.append(item.headerText).append(';');
            return s.toString();
        }
    }

    private Recorder load(File root) throws Exception {
        // Serves the files under root, so the folder decides the answers; BannerRequest is pointed
        // at it before CampaignManager starts.
        server = new StandInServer(root).start();
        BannerRequest.httpBaseUrl = server.getBaseUrl();
        Recorder recorder = new Recorder();
        new CampaignManager().initialize(Robolectric.buildActivity(Activity.class).setup().get(), recorder);
        // Up to 1000 rounds of 10 ms, idling the main looper so posted listener calls run; if
        // regular never arrives, the returned recorder still holds null.
        for (int i = 0; i < 1000 && recorder.regular == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        return recorder;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void campaignsAreSortedAndHandedOnTheSavedThenTheBundledOneServeWhenAnAnswerFailsAlsoOnABadSavedValue() throws Exception {
        Recorder recorder = load(new File("stubs/server"));
        assertEquals("Featured;", recorder.featured);
        assertEquals("Regular A;Regular B;", recorder.regular);
        assertEquals("1;2;", recorder.banners);

        File failing = folder.newFolder();
        // Writes campaign.json with only a message; the next load must still pass on the lists
        // saved by the first load.
        Files.write(new File(failing, "campaign.json").toPath(), "{\"message\":\"failed\"}".getBytes("UTF-8"));
        assertEquals("Regular A;Regular B;", load(failing).regular);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CampaignPreferences prefs = new CampaignPreferences(activity);
        // A bad saved value together with the failing server forces the bundled lists, and
        // afterwards the saved campaign equals the asset value.txt.
        prefs.saveCampaign("{\"data\":\"%%%\"}");
        Recorder bundled = load(failing);
        assertEquals("Document tools;", bundled.featured);
        assertEquals("QR tools;", bundled.regular);
        assertEquals(new AssetReader(activity).readAsset("value.txt"), prefs.getSavedCampaign());
    }
}
