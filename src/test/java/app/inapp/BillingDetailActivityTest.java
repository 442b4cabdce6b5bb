/*
 * Tests the yearly plan's detail screen reached from the plans list, with purchases seeded through
 * IabHelper. openYearlyDetail chains BillingListActivityTest.openPlans, the yearly tap and the
 * started intent. It then waits for the helper's inventory refresh before the tests press buttons
 * on the plan dialog. Without a matching purchase, buying grants nothing and leaves ads on. With
 * one, it sets flag05, stores yearly premium, turns ads off, highlights the yearly card and
 * restarts through MapperActivity to the splash.
 */
package app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.IntentAction;
import app.cyvabex.listeners.InterstitialAdManager;

import billing.Purchase;

import camera.scanner.v3.SplashActivity_V3;
import camera.scanner.v3.mapper.MapperActivity;

import com.microapps.scanner.R;

import common.inapp.SubscriptionStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class BillingDetailActivityTest {

    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        IabHelper.clearPurchases();
        // All five static flags are cleared because the purchase test sets flag05 and static state
        // outlives the test.
        AppConfig2.flag01 = AppConfig2.flag02 = AppConfig2.flag03 = AppConfig2.flag04 = AppConfig2.flag05 = false;
        BillingCache.getInstance().setBillings(new ArrayList<>());
        // Restored because a successful purchase turns ads off for every later test.
        AppConfig2.adsEnabled = true;
    }

    /** The yearly plan's detail, opened from the plans screen, once its inventory refresh is done. */
    BillingDetailActivity openYearlyDetail() throws InterruptedException {
        BillingListActivity plans = BillingListActivityTest.openPlans();
        plans.findViewById(R.id.btn_yearly).performClick();
        BillingDetailActivity detail = Robolectric.buildActivity(BillingDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        // The refresh runs off the main thread, so the loop sleeps while asyncInProgress holds, up
        // to 500 × 10 ms (about 5 s). One idle afterwards delivers the posted result.
        for (int i = 0; i < 500 && detail.iabHelper.asyncInProgress; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void buyEndsUnpaidAndGrantsNothingThenCancelCloses() throws Exception {
        BillingDetailActivity detail = openYearlyDetail();
        // The detail presents its plan in a dialog, and both buy and cancel are found on that
        // dialog rather than on the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No purchase was seeded, so buying completes unpaid: nothing is started, neither flag05
        // nor the stored yearly premium is set, and ads stay allowed.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(AppConfig2.flag05 || new SubscriptionStore(context).getYearlyPremium());
        assertTrue(InterstitialAdManager.getInstance().isAdsAllowed(context));
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPurchaseGrantsThePlanSavesItTurnsAdsOffAndRestartsFromTheSplash() throws Exception {
        BillingDetailActivity detail = openYearlyDetail();
        // Seeding a sku_year subscription before the tap makes the buy flow find the plan as
        // owned.
        IabHelper.addPurchase(new Purchase("subs", "sku_year"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppConfig2.flag05);
        assertTrue(new SubscriptionStore(context).getYearlyPremium());
        assertFalse(InterstitialAdManager.getInstance().isAdsAllowed(context));
        // A freshly opened plans screen must now paint the yearly card with corner_color. With
        // nothing bought, only the free card carries it.
        assertEquals(R.drawable.corner_color, BillingListActivityTest.background(BillingListActivityTest.openPlans(), R.id.rl_parentYearly));
        Intent restart = shadowOf(detail).getNextStartedActivity();
        assertEquals(IntentAction.restartAction, restart.getAction());
        // The restart intent carries only an action. Resolving it proves MapperActivity handles
        // that action, and building MapperActivity with it must start the splash.
        assertEquals(MapperActivity.class.getName(), context.getPackageManager().resolveActivity(restart, 0).activityInfo.name);
        MapperActivity router = Robolectric.buildActivity(MapperActivity.class, restart).setup().get();
        assertEquals(SplashActivity_V3.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }
}
