/*
 * Tests the plans screen built from a billing config applied through CyvaBex. It also supplies
 * openPlans and background to BillingDetailActivityTest. The config has a pro plan and a "Yearly"
 * plan, so the screen shows those two cards and hides weekly, and the price markup is rendered
 * rather than shown as text. With nothing bought, only the free card has the highlighted
 * background. reset empties the static BillingCache and restores adsEnabled so the plans don't
 * reach other tests.
 */
package app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.BillingProduct;
import app.ads.CyvaBex;

import com.microapps.scanner.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingListActivityTest {

    /** A config with two plans, one of them typed in another case. */
    public static final String CONFIG = "{\"billing\":["
            + "{\"billing_type\":\"pro\",\"product_id\":\"sku_pro\",\"product_price\":\"<b>5 $</b>\",\"product_offer_text\":\"Pro plan\",\"feature_src\":\"\",\"button_text\":\"Buy\"},"
            + "{\"billing_type\":\"Yearly\",\"product_id\":\"sku_year\",\"product_price\":\"12 $\",\"product_offer_text\":\"Yearly plan\",\"button_text\":\"Buy\"}]}";

    @After
    public void reset() {
        BillingCache.getInstance().setBillings(new ArrayList<>());
        AppConfig2.adsEnabled = true;
    }

    static BillingListActivity openPlans() {
        // applyConfig returns whether the config was taken. Asserting it stops a broken config
        // here, instead of failing later on an empty screen.
        assertTrue(new CyvaBex().applyConfig(CONFIG));
        return Robolectric.buildActivity(BillingListActivity.class).setup().get();
    }

    /** The drawable resource of a card's background, 0 for none. */
    static int background(BillingListActivity activity, int id) {
        Drawable drawable = activity.findViewById(id).getBackground();
        // Robolectric's drawable shadow records the resource the drawable was created from. A
        // missing background yields 0, which the tests compare against.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void listsTheConfigsPlansAndMarksNoneActive() {
        BillingListActivity activity = openPlans();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.parentPro).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parentYearly).getVisibility());
        // The config has no weekly entry, so the weekly card is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.parentweekly).getVisibility());
        assertEquals("Pro plan", ((TextView) activity.findViewById(R.id.tv_pro_title)).getText().toString());
        // The configured price "<b>5 $</b>" must read "5 $", so the bold tags are parsed and not
        // displayed.
        assertEquals("5 $", ((TextView) activity.findViewById(R.id.tv_price_pro)).getText().toString());
        assertEquals("Yearly plan", ((TextView) activity.findViewById(R.id.tv_Year_title)).getText().toString());
        // With no purchase, the free card is highlighted and pro and yearly have no background
        // (0).
        assertEquals(R.drawable.corner_color, background(activity, R.id.rl_parentFree));
        assertEquals(0, background(activity, R.id.rl_parentPro));
        assertEquals(0, background(activity, R.id.rl_parentYearly));
    }

    @Test
    public void tappingAPlanOpensItsDetail() {
        BillingListActivity activity = openPlans();

        // Pro is opened through its button and yearly through its whole card, so both click
        // targets are covered. Each started intent must carry a BillingProduct with that plan's
        // productId.
        activity.findViewById(R.id.btn_pro).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.parentYearly).performClick();
        Intent yearly = shadowOf(activity).getNextStartedActivity();

        assertEquals(BillingDetailActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("sku_pro", ((BillingProduct) pro.getSerializableExtra(BillingDetailActivity.EXTRA_PRODUCT)).productId);
        assertEquals("sku_year", ((BillingProduct) yearly.getSerializableExtra(BillingDetailActivity.EXTRA_PRODUCT)).productId);
    }
}
