/*
 * A single long-running launch method that drives the whole app as a user would. Its one piece of
 * outside state is the static httpBaseUrl fields on AppConfig2 and BannerRequest. These must point
 * at the server before any activity is built, or the first requests go elsewhere. The rest runs in
 * a fixed order: launch, run the looper, maybe tap start, advance the clock, follow opened
 * screens, then dump, draw and report.
 */
package com.microapps.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AppConfig2;
import app.campaign.BannerRequest;
import standin.server.StandInServer;

/**
 * "Starts the app": starts the stand-in server (stubs/) on a free port and points the app's server
 * address at it, resolves the launcher activity from the manifest, runs it to RESUMED, lets the main
 * looper run what the app posts, taps the splash's start layout when it waits for the tap (first start),
 * follows the screens the app opens, prints the view tree of the screen it ends on and writes
 * target/screenshots/launch.png, and lists the requests the server answered. Not a test by name (`mvn test` skips it): `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        // Both fields are static, so they stay pointed at this server for the rest of the sandbox.
        BannerRequest.httpBaseUrl = server.getBaseUrl();
        System.out.println("stand-in server: " + server.getBaseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first match from the manifest is used. If no launcher activity is declared, the list
        // is empty and get(0) throws.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);

        // Passing the MAIN intent gives the activity the same intent a launcher would deliver.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
                .setup().get();
        // idle() runs only what is due now without moving the clock, so the start layout's
        // visibility reflects the first frame's state.
        shadowOf(Looper.getMainLooper()).idle();
        View start = activity.findViewById(R.id.layoutStart);
        if (start != null && start.isShown()) {   // first start: the user taps "Let's start"
            System.out.println("tap: layoutStart");
            start.performClick();
        }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);   // a later start: the ad callback or the 6 s fallback
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {   // follow the screens the app opens by itself
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(cls, next).setup().get();
            // Each opened screen gets its background work settled before deciding whether it
            // replaced the current one.
            idleUntilSettled();
            if (!opened.isFinishing()) activity = opened;   // one that closed itself (ad loading) uncovers the last
            // The next intent is read from whichever activity is now current, so a screen that
            // finished itself hands the chain back to the one beneath.
            next = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The bitmap takes the decor view's laid-out size, which the @Config qualifiers fix. For
        // example, 411 dp at xxhdpi (3 px per dp) gives 1233 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, "launch.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
        for (StandInServer.Request request : server.requests) {
            System.out.println("server answered: " + request.path);
        }
        server.stop();
    }

    /** Runs the main looper until the background tasks (folder listing, thumbnails) have posted back. */
    private static void idleUntilSettled() throws InterruptedException {
        // 20 rounds of a 50 ms real sleep plus 200 ms of looper time come to about 1 s of wall
        // time and 4 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    private static void dump(View v, String indent) {
        // Invisible or gone views are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        // View.NO_ID is -1, so only assigned ids are looked up. An id with no resource entry
        // throws, and the catch leaves the name empty.
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
