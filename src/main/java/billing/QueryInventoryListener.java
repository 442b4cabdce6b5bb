/*
 * Applies a finished inventory query. For each cached billing product it looks up the owned
 * purchase by product id and sets the matching engine flag to whether that purchase exists and
 * passes the check. Each flag is then written to the SubscriptionStore and read back into the
 * matching AppConfig2 field, so engine, store and AppConfig2 agree after a successful query. A
 * failed query or a missing helper leaves every flag as it was.
 */
package billing;

import android.util.Log;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.BillingProduct;

import java.util.ArrayList;

import util.IabHelper;

// Listener that's called when we finish querying the items and subscriptions we own
public class QueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    public final BillingEngine engine;

    public QueryInventoryListener(BillingEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        Log.d("Engine Billing Handler", "Query inventory finished.");

        // Quit if there is no helper.
        if (BillingEngine.getIabHelper(engine) == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            BillingEngine.reportErrorFor(engine, "Failed to query inventory: " + result);
            return;
        }

        Log.d("Engine Billing Handler", "Query inventory was successful.");

        ArrayList<BillingProduct> tempList = BillingCache.getInstance().getBillings();
        System.out.println("ding ming ping 01");
        // A null or empty product list leaves the flags unchanged; it does not clear them.
        if (tempList != null && tempList.size() > 0) {
            // The type checks are independent ifs, so each product sets at most one flag. When two
            // products share a type, the later one wins: an owned monthly product followed by an
            // unowned one leaves monthlyPremium false.
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).billingType.equalsIgnoreCase("pro")) {
                    Purchase premiumPurchase = inventory.getPurchase(tempList.get(i).productId);
                    // An owned and checked purchase sets true and a missing one sets false, so a
                    // purchase no longer in the inventory clears the flag in the engine, the store
                    // and AppConfig2.
                    BillingEngine.setPremium(engine, premiumPurchase != null && BillingEngine.verifyPurchase(engine, premiumPurchase));
                    Log.d("Engine Billing Handler", "User is " + (BillingEngine.isPremium(engine) ? "PREMIUM" : "NOT PREMIUM"));

                    BillingEngine.getSubscriptionStore(engine).setPremium(BillingEngine.isPremium(engine));
                    AppConfig2.flag01 = BillingEngine.getSubscriptionStore(engine).getPremium();
                    System.out.println("ding ming ping 02 " + BillingEngine.getSubscriptionStore(engine).getPremium());
                }

                if (tempList.get(i).billingType.equalsIgnoreCase("weekly")) {
                    System.out.println("ding ming ping 03");
                    Purchase weeklyUpgradePurchase = inventory.getPurchase(tempList.get(i).productId);
                    BillingEngine.setWeeklyPremium(engine, weeklyUpgradePurchase != null && BillingEngine.verifyPurchase(engine, weeklyUpgradePurchase));

                    BillingEngine.getSubscriptionStore(engine).setWeeklyPremium(BillingEngine.isWeeklyPremium(engine));
                    AppConfig2.flag02 = BillingEngine.getSubscriptionStore(engine).getWeeklyPremium();
                    System.out.println("ding ming ping 03 " + BillingEngine.getSubscriptionStore(engine).getWeeklyPremium());
                }

                if (tempList.get(i).billingType.equalsIgnoreCase("monthly")) {
                    Purchase monthlyUpgradePurchase = inventory.getPurchase(tempList.get(i).productId);
                    BillingEngine.setMonthlyPremium(engine, monthlyUpgradePurchase != null && BillingEngine.verifyPurchase(engine, monthlyUpgradePurchase));

                    BillingEngine.getSubscriptionStore(engine).setMonthlyPremium(BillingEngine.isMonthlyPremium(engine));
                    AppConfig2.flag03 = BillingEngine.getSubscriptionStore(engine).getMonthlyPremium();
                    System.out.println("ding ming ping 04 " + BillingEngine.getSubscriptionStore(engine).getMonthlyPremium());
                }

                // equalsIgnoreCase accepts "halfyear" in any case, the same types the purchase
                // listener maps to its lower-case halfyear case.
                if (tempList.get(i).billingType.equalsIgnoreCase("halfYear")) {
                    Purchase halfYearUpgradePurchase = inventory.getPurchase(tempList.get(i).productId);
                    BillingEngine.setHalfYearPremium(engine, halfYearUpgradePurchase != null && BillingEngine.verifyPurchase(engine, halfYearUpgradePurchase));

                    BillingEngine.getSubscriptionStore(engine).setHalfYearPremium(BillingEngine.isHalfYearPremium(engine));
                    AppConfig2.flag04 = BillingEngine.getSubscriptionStore(engine).getHalfYearPremium();
                    System.out.println("ding ming ping 05 " + BillingEngine.getSubscriptionStore(engine).getHalfYearPremium());
                }

                if (tempList.get(i).billingType.equalsIgnoreCase("yearly")) {
                    Purchase yearlyUpgradePurchase = inventory.getPurchase(tempList.get(i).productId);
                    BillingEngine.setYearlyPremium(engine, yearlyUpgradePurchase != null && BillingEngine.verifyPurchase(engine, yearlyUpgradePurchase));
                    BillingEngine.getSubscriptionStore(engine).setYearlyPremium(BillingEngine.isYearlyPremium(engine));
                    AppConfig2.flag05 = BillingEngine.getSubscriptionStore(engine).getYearlyPremium();
                    System.out.println("ding ming ping 06 " + BillingEngine.getSubscriptionStore(engine).getYearlyPremium());

                }
            }
        }
    }
}
