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

/**
 * Rebuilds each entitlement flag from the purchases the inventory reports as owned.
 */
public class InventoryQueryListener
        implements IabHelper.QueryInventoryFinishedListener {

    private final BillingDetailActivity activity;

    public InventoryQueryListener(BillingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        AppLog.print("Query inventory finished.");

        if (BillingDetailActivity.getIabHelper(activity) == null) return;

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


        // A null or empty product cache leaves every flag and stored value unchanged.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Types are compared ignoring case, and only the first matching branch runs. Types
                // other than these five are skipped. If two products share a type, the later one
                // in the list wins. For example, an owned first "pro" entry followed by an unowned
                // second one leaves proPurchased false.
                if (list.get(i).billingType.equalsIgnoreCase("pro")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    // The flag is assigned, not only raised. A product missing from the inventory
                    // or failing validation clears a previously stored true.
                    // PurchaseFinishedListener only ever sets flags to true.
                    activity.proPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    AppLog.print("User is " + (activity.proPurchased ? "PREMIUM" : "NOT PREMIUM"));
                    BillingDetailActivity.getAppConfig(activity).setPro(activity.proPurchased);
                    // The static copy is read back from the config after setPro, so it matches
                    // what was stored rather than the local flag.
                    AppConfig2.proActive = BillingDetailActivity.getAppConfig(activity).isPro();
                    System.out.println("ding ming ping 02 " + BillingDetailActivity.getAppConfig(activity).isPro());
                } else if (list.get(i).billingType.equalsIgnoreCase("weekly")) {
                    System.out.println("ding ming ping 03");
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.weeklyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setWeekly(activity.weeklyPurchased);
                    AppConfig2.weeklyActive = BillingDetailActivity.getAppConfig(activity).isWeekly();
                    System.out.println("ding ming ping 03 " + BillingDetailActivity.getAppConfig(activity).isWeekly());
                } else if (list.get(i).billingType.equalsIgnoreCase("monthly")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.monthlyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setMonthly(activity.monthlyPurchased);
                    AppConfig2.monthlyActive = BillingDetailActivity.getAppConfig(activity).isMonthly();
                    System.out.println("ding ming ping 04 " + BillingDetailActivity.getAppConfig(activity).isMonthly());
                } else if (list.get(i).billingType.equalsIgnoreCase("halfYear")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.halfYearPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setHalfYear(activity.halfYearPurchased);
                    AppConfig2.halfYearActive = BillingDetailActivity.getAppConfig(activity).isHalfYear();
                    System.out.println("ding ming ping 05 " + BillingDetailActivity.getAppConfig(activity).isHalfYear());
                } else if (list.get(i).billingType.equalsIgnoreCase("yearly")) {
                    Purchase premiumPurchase = inventory.getPurchase(list.get(i).productId);
                    activity.yearlyPurchased = (premiumPurchase != null && activity.isValidPurchase(premiumPurchase));
                    BillingDetailActivity.getAppConfig(activity).setYearly(activity.yearlyPurchased);
                    AppConfig2.yearlyActive = BillingDetailActivity.getAppConfig(activity).isYearly();
                    System.out.println("ding ming ping 06 " + BillingDetailActivity.getAppConfig(activity).isYearly());
                }
            }
        }
    }
}
