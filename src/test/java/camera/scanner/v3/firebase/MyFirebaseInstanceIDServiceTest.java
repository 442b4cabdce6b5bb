package camera.scanner.v3.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.function.BooleanSupplier;

import app.ads.AppConfig2;
import app.notification.AppPreferences;
import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    private static void refresh() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
    }

    /**
     * Returns quietly after about 10 s even when done is still false; the caller's own asserts
     * decide the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tokenRefreshSavesAndRegistersTheTokenAFailedRegistrationMarksItUnsent() throws Exception {
        StandInServer server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        // The service reads the token from this static field.
        FirebaseInstanceId.token = "token-1";
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

        refresh();
        assertEquals("token-1", prefs.getToken());
        await(prefs::isTokenSent);
        assertTrue(prefs.isTokenSent());
        assertTrue(server.requests.get(0).path.startsWith("/push/register"));
        assertTrue(server.requests.get(0).body.contains("\"token\":\"token-1\""));

        // With the server stopped, the next registration request fails.
        server.stop();
        FirebaseInstanceId.token = "token-2";
        refresh();
        // Waits for the failure to clear the sent flag set by the first refresh.
        await(() -> !prefs.isTokenSent());
        assertEquals("token-2", prefs.getToken());
        assertFalse(prefs.isTokenSent());
    }
}
