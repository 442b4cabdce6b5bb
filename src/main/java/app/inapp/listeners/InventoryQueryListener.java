/*
 * Applies the result of an inventory query to the billing screen's premium state. For each product
 * in the shared billing cache, the product's type picks one of five flags: pro, weekly, monthly,
 * half-year or yearly. A flag becomes true only when the inventory holds a purchase for that
 * product ID and the activity accepts it as valid. Each flag is written to the activity, saved
 * through the app config, and then copied from the config into the matching static field of
 * AppConfig2, so all three places are updated on each successful query.
 */
package app.inapp.listeners;

import app.inapp.BillingDetailActivity;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.BillingProduct;

import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import app.AppLog;

import java.util.ArrayList;

import util.IabHelper;

public class InventoryQueryListener
        implements IabHelper.QueryInventoryFinishedListener {

    private final BillingDetailActivity activity;

    public InventoryQueryListener(BillingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        AppLog.print("Query inventory finished.");

        // With no billing helper, the activity's flags and config are left unchanged; this check
        // runs before the result is read.
        if (BillingDetailActivity.getIabHelper(activity) == null) return;

        // A failed query returns before any flag is touched, so values saved by earlier queries or
        // purchases stay as they were.
        if (result.isFailure()) {
            AppLog.print("Failed to query inventory: " + result);
            return;
        }

        AppLog.print("Query inventory was successful.");

        /*
         * Check for items we own. Each owned purchase is also validated
         * by the activity before it counts.
         */

        ArrayList<BillingProduct> list = BillingCache.getInstance().getBillings();

        System.out.println("ding ming ping 01");


        // A null or empty cache updates nothing. Types are compared ignoring case, so "PRO" and
        // "pro" take the same branch, and a type matching none of the five is skipped. If two
        // cached products share a type, both assign the same flag and the later one in the list
        // wins. For example, with pro product A owned and pro product B after it not owned,
        // proPurchased ends false.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).billingType.equalsIgnoreCase("pro")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    // The && short-circuits: a null purchase gives false without calling
                    // isValidPurchase. An unowned product therefore clears a flag even if it was
                    // true before.
                    activity.proPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    AppLog.print("User is " + (activity.proPurchased ? "PREMIUM" : "NOT PREMIUM"));
                    BillingDetailActivity.getAppConfig(activity).setPremium(activity.proPurchased);
                    // The static copy is read back from the config after setPremium, so it matches
                    // what was stored rather than the local flag.
                    AppConfig2.flag01 = BillingDetailActivity.getAppConfig(activity).getPremium();
                    System.out.println("ding ming ping 02 " + BillingDetailActivity.getAppConfig(activity).getPremium());
                } else if (list.get(i).billingType.equalsIgnoreCase("weekly")) {
                    System.out.println("ding ming ping 03");
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    // The weekly, monthly, half-year and yearly branches repeat the pro steps,
                    // each with its own activity field, config setter and getter, and static
                    // field.
                    activity.weeklyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setWeeklyPremium(activity.weeklyPurchased);
                    AppConfig2.flag02 = BillingDetailActivity.getAppConfig(activity).getWeeklyPremium();
                    System.out.println("ding ming ping 03 " + BillingDetailActivity.getAppConfig(activity).getWeeklyPremium());
                } else if (list.get(i).billingType.equalsIgnoreCase("monthly")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.monthlyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setMonthlyPremium(activity.monthlyPurchased);
                    AppConfig2.flag03 = BillingDetailActivity.getAppConfig(activity).getMonthlyPremium();
                    System.out.println("ding ming ping 04 " + BillingDetailActivity.getAppConfig(activity).getMonthlyPremium());
                } else if (list.get(i).billingType.equalsIgnoreCase("halfYear")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.halfYearPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setHalfYearPremium(activity.halfYearPurchased);
                    AppConfig2.flag04 = BillingDetailActivity.getAppConfig(activity).getHalfYearPremium();
                    System.out.println("ding ming ping 05 " + BillingDetailActivity.getAppConfig(activity).getHalfYearPremium());
                } else if (list.get(i).billingType.equalsIgnoreCase("yearly")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.yearlyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setYearlyPremium(activity.yearlyPurchased);
                    AppConfig2.flag05 = BillingDetailActivity.getAppConfig(activity).getYearlyPremium();
                    System.out.println("ding ming ping 06 " + BillingDetailActivity.getAppConfig(activity).getYearlyPremium());
                }
            }
        }
    }
}
