/*
 * Handles the outcome of a purchase flow. It stops on a missing helper, on a failed result, or on
 * a purchase that is null or fails the check, and otherwise looks up the bought SKU among the
 * cached billing products. The billingType of the matching product picks which premium flag is set
 * on the engine. That flag is copied to the SubscriptionStore, read back from the store into
 * AppConfig2, and then the app is restarted.
 */
package billing;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.BillingProduct;

import java.util.ArrayList;
import java.util.Locale;

import util.IabHelper;

// Callback for when a purchase is finished
public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final BillingEngine engine;

    public PurchaseFinishedListener(BillingEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
        System.out.println("inside iab purchase finish 01");
        // Quit if there is no helper.
        if (BillingEngine.getIabHelper(engine) == null) return;

        if (result.isFailure()) {
            BillingEngine.reportErrorFor(engine, "Error purchasing: " + result);
            return;
        }
        // Both rejections go through reportError, which logs the text and forwards it to complain.
        if (purchase == null || !BillingEngine.verifyPurchase(engine, purchase)) {
            BillingEngine.reportErrorFor(engine, "Error purchasing. Authenticity verification failed.");
            return;
        }

        System.out.println("inside iab purchase finish 02");
        System.out.println("purchase successful");
        // The cached list maps product ids to billing types; a SKU with no matching entry falls
        // through the loop and sets nothing.
        ArrayList<BillingProduct> allPurchases = BillingCache.getInstance().getBillings();
        for (BillingProduct allPurchasable : allPurchases)
            if (purchase.getSku().equals(allPurchasable.productId)) {
                // Lower-casing with Locale.ROOT keeps the device locale from changing letters, so
                // "Weekly" matches case weekly and "halfYear" matches case halfyear.
                switch (allPurchasable.billingType.toLowerCase(Locale.ROOT)) {
                    case "pro":
                        BillingEngine.complainFor(engine, "Thank you for upgrading to premium!");
                        BillingEngine.setPremium(engine, true);
                        // The store value is read back instead of reusing the engine flag, so
                        // AppConfig2 holds what the store returns.
                        BillingEngine.getSubscriptionStore(engine).setPremium(BillingEngine.isPremium(engine));
                        AppConfig2.flag01 = BillingEngine.getSubscriptionStore(engine).getPremium();
                        System.out.println("INAPP CHECKS HANDLER 02 " + BillingEngine.isPremium(engine) + " " + AppConfig2.flag01);
                        // The restart ends the process through System.exit, so the break after it
                        // and any later list entries are never reached.
                        BillingEngine.restartApplicationFor(engine);
                        break;
                    case "weekly":
                        BillingEngine.complainFor(engine, "Thank you for upgrading to weekly premium membership");
                        BillingEngine.setWeeklyPremium(engine, true);
                        BillingEngine.getSubscriptionStore(engine).setWeeklyPremium(BillingEngine.isWeeklyPremium(engine));
                        AppConfig2.flag02 = BillingEngine.getSubscriptionStore(engine).getWeeklyPremium();
                        System.out.println("INAPP CHECKS HANDLER 04 " + BillingEngine.isWeeklyPremium(engine) + " " + AppConfig2.flag02);
                        BillingEngine.restartApplicationFor(engine);
                        break;
                    case "monthly":
                        BillingEngine.complainFor(engine, "Thank you for upgrading to monthly premium membership");
                        BillingEngine.setMonthlyPremium(engine, true);
                        BillingEngine.getSubscriptionStore(engine).setMonthlyPremium(BillingEngine.isMonthlyPremium(engine));
                        AppConfig2.flag03 = BillingEngine.getSubscriptionStore(engine).getMonthlyPremium();
                        System.out.println("INAPP CHECKS HANDLER 05 " + BillingEngine.isMonthlyPremium(engine) + " " + AppConfig2.flag03);
                        BillingEngine.restartApplicationFor(engine);
                        break;
                    case "halfyear":
                        BillingEngine.complainFor(engine, "Thank you for upgrading to premium!");
                        BillingEngine.setHalfYearPremium(engine, true);
                        BillingEngine.getSubscriptionStore(engine).setHalfYearPremium(BillingEngine.isHalfYearPremium(engine));
                        AppConfig2.flag04 = BillingEngine.getSubscriptionStore(engine).getHalfYearPremium();
                        System.out.println("INAPP CHECKS HANDLER 06 " + BillingEngine.isHalfYearPremium(engine) + " " + AppConfig2.flag04);
                        BillingEngine.restartApplicationFor(engine);
                        break;
                    case "yearly":
                        BillingEngine.complainFor(engine, "Thank you for upgrading to premium!");
                        BillingEngine.setYearlyPremium(engine, true);
                        BillingEngine.getSubscriptionStore(engine).setYearlyPremium(BillingEngine.isYearlyPremium(engine));
                        AppConfig2.flag05 = BillingEngine.getSubscriptionStore(engine).getYearlyPremium();
                        System.out.println("INAPP CHECKS HANDLER 07 " + BillingEngine.isYearlyPremium(engine) + " " + AppConfig2.flag05);
                        BillingEngine.restartApplicationFor(engine);
                        break;
                    // An unknown type only reaches complain: no flag changes and the app keeps
                    // running.
                    default:
                        BillingEngine.complainFor(engine, "dafault case");
                }
            }
    }
}
