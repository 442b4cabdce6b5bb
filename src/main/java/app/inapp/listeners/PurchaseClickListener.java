/*
 * Starts the purchase for one cached product when its view is clicked. A product of type "pro",
 * compared ignoring case, goes through the one-time purchase flow. Every other type goes through
 * the subscription flow with item type "subs", but only when the helper reports that subscriptions
 * are supported. Both flows report back to the activity's purchaseListener.
 */
package app.inapp.listeners;

import android.view.View;

import app.inapp.BillingDetailActivity;

import app.ads.BillingProduct;

import util.IabHelper;

public class PurchaseClickListener
        implements View.OnClickListener {

    private final BillingDetailActivity activity;
    private final BillingProduct product;

    public PurchaseClickListener(BillingDetailActivity activity, BillingProduct product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // 74 is the request code used for every purchase flow
        if (product.billingType.equalsIgnoreCase("pro")) {
            try {
                BillingDetailActivity.getIabHelper(activity).launchPurchaseFlow(activity, product.productId, 74, activity.purchaseListener, "");
            } catch (IabHelper.IabAsyncInProgressException e) {
                // If another asynchronous helper operation is still running, the exception is
                // caught and printed, and no purchase starts.
                e.printStackTrace();
            }
        } else {
            if (BillingDetailActivity.getIabHelper(activity).subscriptionsSupported()) {
                System.out.println("Launching purchase flow for monthly subscription.");
                try {
                    BillingDetailActivity.getIabHelper(activity).launchPurchaseFlowForItemType(activity, product.productId, "subs", null, 74, activity.purchaseListener, "");
                } catch (IabHelper.IabAsyncInProgressException e1) {
                    e1.printStackTrace();
                }
            } else {
                // Without subscription support nothing is launched; the click only prints this
                // message.
                System.out.println("Subscriptions not supported on your device yet. Sorry!");
            }
        }
    }
}
