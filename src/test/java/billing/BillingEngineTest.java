/*
 * Checks that the billing engine run at the splash sets plan flags from its inventory and clears
 * them when nothing is owned. startApp builds the splash and polls up to 500 times, 10 ms apart,
 * idling the main looper, until flag01 equals the expected value. It doesn't fail on timeout, so a
 * stall shows up in the assertions that follow. The app starts twice, first with a pro purchase
 * and then with none, so the second start must also undo the premium stored by the first.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.MasterConfigStore;
import app.cyvabex.listeners.InterstitialAdManager;

import camera.scanner.v3.SplashActivity_V3;

import common.inapp.SubscriptionStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class BillingEngineTest {

    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        IabHelper.clearPurchases();
        AppConfig2.flag01 = AppConfig2.flag02 = AppConfig2.flag03 = AppConfig2.flag04 = AppConfig2.flag05 = false;
        BillingCache.getInstance().setBillings(new ArrayList<>());
    }

    /** Starts the app at its splash and waits until the engine's inventory answer made pro {@code pro}. */
    void startApp(boolean pro) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity_V3.class).setup();
        for (int i = 0; i < 500 && AppConfig2.flag01 != pro; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEngineAtStartSetsThePlansFromTheInventoryAndLeavesThemOffOnTheStandIn() throws Exception {
        // The plans config is saved first so the engine's inventory knows the sku_pro and sku_year
        // products.
        new MasterConfigStore(context).saveConfig(app.inapp.BillingListActivityTest.CONFIG);
        IabHelper.addPurchase(new Purchase("inapp", "sku_pro"));
        startApp(true);
        assertTrue(AppConfig2.flag01 && new SubscriptionStore(context).getPremium());

        IabHelper.clearPurchases();
        startApp(false);

        // After the empty inventory, both flags and both stored premiums must be off and ads
        // allowed again.
        assertFalse(AppConfig2.flag01 || AppConfig2.flag05);
        assertFalse(new SubscriptionStore(context).getPremium() || new SubscriptionStore(context).getYearlyPremium());
        assertTrue(InterstitialAdManager.getInstance().isAdsAllowed(context));
    }
}
