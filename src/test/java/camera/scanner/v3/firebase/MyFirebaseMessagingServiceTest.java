package camera.scanner.v3.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.microapps.scanner.R;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import app.ads.AppConfig2;
import app.ads.IntentAction;
import app.fcm.NotificationTypeFour;
import camera.scanner.v3.mapper.MapperActivity;
import standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A push message with one data value, delivered to the app's service as the SDK does. */
    private void deliver(String value) {
        // The message carries a single data value under the key "message".
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message", value);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /**
     * Stops after about 10 s without failing; the assertions that follow decide the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Resolves the intent through the package manager, so the tests check which activity the
     * action reaches rather than a named component.
     */
    private String routerOf(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void aType2MessagePostsANotificationWhoseTapOpensTheRouterWithTheClick() throws Exception {
        deliver("type2");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted asynchronously, after the server report.
        await(() -> shadowOf(manager).size() > 0);

        assertTrue(server.requests.get(0).path.startsWith("/push/notification"));
        assertTrue(server.requests.get(0).body.contains("\"data\":\"type2\""));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New feature", notification.extras.getString(Notification.EXTRA_TITLE));
        // The intent wrapped in the notification's PendingIntent is what a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntentAction.OPEN_APP_ACTION, tap.getAction());
        assertEquals("deeplink", tap.getStringExtra("click_type"));
        assertEquals("gcm_shareapp", tap.getStringExtra("click_value"));
        assertEquals(MapperActivity.class.getName(), routerOf(tap));
    }

    @Test
    public void aType4MessageOpensTheBannerScreenWhoseOpenButtonReachesTheRouter() throws Exception {
        deliver("type4");
        // The banner screen is started from the application context, so the application's shadow
        // records it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTypeFour.class.getName(), shown.getComponent().getClassName());
        Robolectric.setupContentProvider(PicassoProvider.class);   // the manifest's provider, as the platform starts it
        NotificationTypeFour screen = Robolectric.buildActivity(NotificationTypeFour.class, shown).setup().get();
        // The open button hands the click on to the router and then finishes the banner.
        screen.findViewById(R.id.notification_open).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapperActivity.class.getName(), routerOf(open));
        assertEquals("url", open.getStringExtra("click_type"));
        assertEquals("https://example.com/offer", open.getStringExtra("click_value"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMasterUpdateMessageRefreshesTheConfigFromTheServer() throws Exception {
        // The id is cleared first so the wait can only succeed once the refresh has written a new
        // one.
        AppConfig2.admobBannerId = "";
        deliver("master_update");
        // The config fetch is the second request the service makes, hence size() > 1 and index 1
        // below.
        await(() -> server.requests.size() > 1 && !AppConfig2.admobBannerId.isEmpty());

        assertTrue(server.requests.get(1).path.startsWith("/master/config"));
        assertEquals("standin-admob-banner", AppConfig2.admobBannerId);
    }
}
