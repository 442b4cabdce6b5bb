/*
 * Checks that the install-referrer broadcast is posted to the server only once and that its reply
 * is kept in ReferrerPreference. The first broadcast starts a background request. The loop polls
 * the preference for "response" up to 1000 times, 10 ms apart (about 10 s), idling the main looper
 * each time so work posted there can finish. The second broadcast then has to be ignored, so
 * exactly one request is recorded, at the referrer path, with the referrer string in its body.
 */
package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.ads.AppConfig2;
import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    @Test
    public void theReferrerIsSentOnceAndTheAnswerKept() throws Exception {
        StandInServer server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        Application app = RuntimeEnvironment.getApplication();
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=store");
        InstallReferrerReceiver.ReferrerPreference sent = new InstallReferrerReceiver.ReferrerPreference(app);

        app.sendBroadcast(install);
        for (int i = 0; i < 1000 && !sent.prefs.contains("response"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same intent is sent again after the answer is stored. Reaching the server a second
        // time would make requests.size() 2.
        app.sendBroadcast(install);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        assertTrue(sent.isReferrerSent());
        assertTrue(sent.prefs.getString("response", "").contains("referrer saved"));
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).path.startsWith("/push/referrer"));
        assertTrue(server.requests.get(0).body.contains("utm_source=store"));
    }
}
