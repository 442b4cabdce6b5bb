// Stand-in for the in-app billing helper (IAB v3 IabHelper). No store is reached: setup succeeds,
// the inventory owns nothing and a purchase flow ends unpaid (user cancelled). Only a test's own
// call to addPurchase makes the store own a purchase: the inventory then lists it and a purchase
// flow for its SKU ends paid with it. The inventory query runs the project's InventoryRefreshTask
// on a thread, which hands the result to the caller's thread.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import billing.BillingResult;
import billing.Inventory;
import billing.InventoryRefreshTask;
import billing.Purchase;
import billing.SkuDetails;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * What the store owns, by SKU. Empty unless a test adds to it.
     */
    private static final Map<String, Purchase> purchases = new ConcurrentHashMap<>();

    public Context context;
    public String signatureBase64;
    public boolean setupDone = false;
    public boolean disposed = false;
    public boolean asyncInProgress = false;
    public String asyncOperation = "";
    public int requestCode;
    public String purchasingSku;
    public OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.signatureBase64 = base64PublicKey;
    }

    /**
     * For tests only: the store owns this purchase from now on.
     */
    public static void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /**
     * For tests only: the store owns nothing again.
     */
    public static void clearPurchases() {
        purchases.clear();
    }

    /**
     * Succeeds at once on the calling thread; the real helper binds to the Play billing service
     * and reports when it connects.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");
        setupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    public boolean subscriptionsSupported() {
        checkNotDisposed();
        // Always true here; the real helper asks the billing service.
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        new Thread(new InventoryRefreshTask(this, false, null, null, listener, new Handler())).start();
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        // Lists only purchases added by tests; the real helper reads owned items from the billing
        // service.
        for (Purchase purchase : purchases.values()) {
            inventory.addPurchase(purchase);
        }
        if (querySkuDetails) {
            addSkuDetails(inventory, ITEM_TYPE_INAPP, moreItemSkus);
            addSkuDetails(inventory, ITEM_TYPE_SUBS, moreSubsSkus);
        }
        return inventory;
    }

    private void addSkuDetails(Inventory inventory, String itemType, List<String> moreSkus) {
        List<String> skus = inventory.getSkusByType(itemType);
        if (moreSkus != null) skus.addAll(moreSkus);
        for (String sku : skus) {
            // Details come from the SKU alone; the real helper fetches them from the store.
            inventory.addSkuDetails(new SkuDetails(itemType, sku));
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        launchPurchaseFlowForItemType(activity, sku, ITEM_TYPE_INAPP, null, requestCode, listener, extraData);
    }

    /**
     * No store screen opens: the flow comes back through handleActivityResult as the store's
     * result would, cancelled unless the store owns the SKU.
     */
    public void launchPurchaseFlowForItemType(Activity activity, String sku, String itemType, List<String> oldSkus, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        this.requestCode = requestCode;
        this.purchasingSku = sku;
        this.purchaseListener = listener;
        // No store screen opens; the real helper starts the store's purchase intent.
        int resultCode = purchases.containsKey(sku) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> handleActivityResult(requestCode, resultCode, new Intent()));
    }

    /**
     * True when the result belongs to the running purchase flow; the flow then ends and its
     * listener hears the purchase, or a cancelled result without one.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || disposed || !"launchPurchaseFlow".equals(asyncOperation)) return false;
        flagEndAsync();
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // The returned data is ignored and nothing is verified; the real helper parses the
        // purchase from it and checks its signature.
        Purchase purchase = resultCode == Activity.RESULT_OK ? purchases.get(purchasingSku) : null;
        if (listener != null) {
            if (purchase != null) {
                listener.onIabPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } else {
                listener.onIabPurchaseFinished(new BillingResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            }
        }
        return true;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        purchaseListener = null;
    }

    public synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public synchronized void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public static String getResponseDesc(int code) {
        String[] storeCodes = {"OK", "User Canceled", "Service Unavailable", "Billing Unavailable", "Item unavailable",
                "Developer Error", "Error", "Item Already Owned", "Item not owned"};
        // Only store codes and -1005 have text here; the real helper also names its other negative
        // codes.
        if (code >= 0 && code < storeCodes.length) return code + ":" + storeCodes[code];
        if (code == IABHELPER_USER_CANCELLED) return code + ":User cancelled";
        return code + ":Unknown";
    }

    public static Inventory queryInventory(IabHelper helper, boolean querySkuDetails, List moreItemSkus, List moreSubsSkus) throws IabException {
        return helper.queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus);
    }

    public static void endAsyncOperation(IabHelper helper) {
        helper.flagEndAsync();
    }

    public static boolean isDisposed(IabHelper helper) {
        return helper.disposed;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
