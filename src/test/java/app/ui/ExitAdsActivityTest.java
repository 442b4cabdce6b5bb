/*
 * Checks the exit screen's three buttons, each on a fresh activity because every button finishes
 * it. Cancel only closes the screen. Yes finishes it. Rate finishes it after starting an
 * ACTION_VIEW intent for AppConfig2.storeUrl.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.microapps.scanner.R;

import app.ads.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitAdsActivityTest {

    @Test
    public void stayClosesTheScreenQuitClosesTheAppRateOpensTheStore() {
        ExitAdsActivity stay = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        stay.findViewById(R.id.exit_cancel).performClick();
        assertTrue(stay.isFinishing());
        // Staying must start nothing, so the queue of started intents is empty.
        assertNull(shadowOf(stay).getNextStartedActivity());

        ExitAdsActivity quit = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        quit.findViewById(R.id.exit_yes).performClick();
        assertTrue(quit.isFinishing());

        ExitAdsActivity rate = Robolectric.buildActivity(ExitAdsActivity.class).setup().get();
        rate.findViewById(R.id.exit_rate).performClick();
        assertTrue(rate.isFinishing());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConfig2.storeUrl, store.getDataString());
    }
}
