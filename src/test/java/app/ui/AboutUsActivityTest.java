/*
 * Checks the About screen's links and rating dialog after master_config.json from StandInServer
 * has been applied. Every link row or social icon must start an ACTION_VIEW intent for its page.
 * The rating dialog keeps its positive button disabled until a star is set. Once enabled, that
 * button opens AppConfig2.storeUrl and dismisses the dialog.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;

import com.microapps.scanner.R;

import app.ads.AppConfig2;
import app.ads.CyvaBex;
import standin.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private AboutUsActivity about;

    @Before
    public void setUp() throws Exception {
        // The config is applied before the activity is built, so the screen is created with it
        // already in place.
        new CyvaBex().applyConfig(new StandInServer().file("master_config.json"));
        about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    @Test
    public void linkRowsOpenTheirConfiguredPages() {
        // rows and urls are parallel arrays: clicking rows[i] must open urls[i], so both need the
        // same order and length.
        int[] rows = {R.id.rl_website, R.id.rl_our_apps, R.id.rl_terms_of_service, R.id.rl_privacy_policy,
                R.id.iv_fb, R.id.iv_insta, R.id.iv_twitter};
        String[] urls = {"https://example.com/", "https://example.com/apps", "https://example.com/terms",
                "https://example.com/privacy", "https://facebook.com/example", "https://instagram.com/example",
                "https://twitter.com/example"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void rateUsOpensTheStoreOnceAStarIsGiven() {
        about.findViewById(R.id.rl_rateus).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // With no rating given, the positive button starts disabled. Setting 4 stars below has to
        // enable it.
        assertFalse(rate.isEnabled());

        ((RatingBar) dialog.findViewById(R.id.rate_us_rating)).setRating(4);
        assertTrue(rate.isEnabled());
        rate.performClick();
        // Idling lets work posted by the click run before the started intent and the dialog state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig2.storeUrl, store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
