/*
 * Handles the end of a purchase flow. Once the helper, the result and the purchase have each
 * passed their checks, the purchased SKU is looked up in the shared billing cache, and the
 * matching product's type picks which of five entitlements to grant. Each grant sets the activity
 * flag to true, saves it through the app config, and copies the saved value into AppConfig2's
 * static field. Only after that does it call onPremiumUpdated on the activity. Unlike the
 * inventory listener, this path only turns flags on and never clears them.
 */
package app.inapp.listeners;

import app.inapp.BillingDetailActivity;

import app.ads.AppConfig2;
import app.ads.BillingCache;
import app.ads.BillingProduct;

import billing.BillingResult;
import billing.Purchase;

import java.util.ArrayList;
import java.util.Locale;

import util.IabHelper;

public class PurchaseFinishedListener
        implements IabHelper.OnIabPurchaseFinishedListener {

    private final BillingDetailActivity activity;

    public PurchaseFinishedListener(BillingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
        System.out.println("inside iab purchase finish 01");
        // With no billing helper the purchase is ignored, even when the result reports success.
        if (BillingDetailActivity.getIabHelper(activity) == null) return;

        // A failed result returns before the purchase object is examined, so no flag or config
        // value changes.
        if (result.isFailure()) {
            System.out.println("Error purchasing: " + result);
            return;
        } else {
            System.out.println("purchase successful");
        }

        // A null purchase, or one the activity rejects, stops here. The null check comes first, so
        // isValidPurchase is never called with null.
        if (purchase == null || !activity.isValidPurchase(purchase)) {
            System.out.println("Error purchasing. Authenticity verification failed.");
            return;
        }

        ArrayList<BillingProduct> list = BillingCache.getInstance().getBillings();
        // Every cached product whose productId equals the SKU is applied, so duplicate entries run
        // their case more than once. The SKU match is case-sensitive; the type is compared ignoring
        // case, as the click and inventory listeners do.
        for (BillingProduct product : list) {
            if (purchase.getSku().equals(product.productId)) {
                // Lowercasing with Locale.ROOT keeps the case labels matching in any device
                // locale. A cached type of "halfYear" becomes "halfyear" here and matches that
                // label.
                switch (product.billingType.toLowerCase(Locale.ROOT)) {
                    case "pro":
                        System.out.println("Thank you for upgrading to premium!");
                        activity.proPurchased = true;
                        BillingDetailActivity.getAppConfig(activity).setPremium(activity.proPurchased);
                        // As in the inventory listener, the static field takes the value read back
                        // from the config after saving.
                        AppConfig2.flag01 = BillingDetailActivity.getAppConfig(activity).getPremium();
                        System.out.println("INAPP CHECKS HANDLER 02 " + activity.proPurchased+" "+AppConfig2.flag01);
                        // onPremiumUpdated is called only after the activity flag, the config and
                        // the static field have all been updated.
                        BillingDetailActivity.onPremiumUpdated(activity);
                        break;
                    case "weekly":
                        System.out.println("Thank you for upgrading to weekly premium membership");
                        activity.weeklyPurchased = true;
                        BillingDetailActivity.getAppConfig(activity).setWeeklyPremium(activity.weeklyPurchased);
                        AppConfig2.flag02 = BillingDetailActivity.getAppConfig(activity).getWeeklyPremium();
                        System.out.println("INAPP CHECKS HANDLER 04 " + activity.weeklyPurchased+" "+AppConfig2.flag02);
                        BillingDetailActivity.onPremiumUpdated(activity);
                        break;
                    case "monthly":
                        System.out.println("Thank you for upgrading to monthly premium membership");
                        activity.monthlyPurchased = true;
                        BillingDetailActivity.getAppConfig(activity).setMonthlyPremium(activity.monthlyPurchased);
                        AppConfig2.flag03 = BillingDetailActivity.getAppConfig(activity).getMonthlyPremium();
                        System.out.println("INAPP CHECKS HANDLER 05 " + activity.monthlyPurchased+" "+AppConfig2.flag03);
                        BillingDetailActivity.onPremiumUpdated(activity);
                        break;
                    case "halfyear":
                        System.out.println("Thank you for upgrading to premium!");
                        activity.halfYearPurchased = true;
                        BillingDetailActivity.getAppConfig(activity).setHalfYearPremium(activity.halfYearPurchased);
                        AppConfig2.flag04 = BillingDetailActivity.getAppConfig(activity).getHalfYearPremium();
                        System.out.println("INAPP CHECKS HANDLER 06 " + activity.halfYearPurchased+" "+AppConfig2.flag04);
                        BillingDetailActivity.onPremiumUpdated(activity);
                        break;
                    case "yearly":
                        System.out.println("Thank you for upgrading to premium!");
                        activity.yearlyPurchased = true;
                        BillingDetailActivity.getAppConfig(activity).setYearlyPremium(activity.yearlyPurchased);
                        AppConfig2.flag05 = BillingDetailActivity.getAppConfig(activity).getYearlyPremium();
                        System.out.println("INAPP CHECKS HANDLER 07 " + activity.yearlyPurchased+" "+AppConfig2.flag05);
                        BillingDetailActivity.onPremiumUpdated(activity);
                        break;
                    // A SKU found in the cache with an unknown type grants nothing and skips
                    // onPremiumUpdated. A SKU not in the cache reaches no case at all and is
                    // ignored without any message.
                    default:
                        System.out.println("INAPP CHECKIS HANDLER dafault case");
                        break;
                }
            }
        }
    }
}
