/*
 * Runs one blocking inventory query, then ends the helper's async operation. Unless the helper has
 * been disposed or no listener is set, it posts the result to the handler's thread wrapped in a
 * ListenerNotifier.
 */
package billing;

import android.os.Handler;

import java.util.List;

import util.IabException;
import util.IabHelper;

public class InventoryRefreshTask implements Runnable {
    public final IabHelper iabHelper;

    public final boolean queryDetails;
    public final List skuList;
    public final List subsList;
    public final IabHelper.QueryInventoryFinishedListener listener;
    public final Handler handler;

    public InventoryRefreshTask(IabHelper iabHelper, boolean queryDetails, List skuList, List subsList, IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
        this.iabHelper = iabHelper;

        this.queryDetails = queryDetails;
        this.skuList = skuList;
        this.subsList = subsList;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Success is assumed first; an IabException swaps in its own result and leaves inv null.
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            inv = IabHelper.queryInventory(iabHelper, queryDetails, skuList, subsList);
        }
        catch (IabException ex) {
            result = ex.getResult();
        }
        // Runs on both the success and the failure path, before the listener is notified.
        IabHelper.endAsyncOperation(iabHelper);
        if (!IabHelper.isDisposed(iabHelper) && listener != null) {
            handler.post(new ListenerNotifier(this, result, inv));
        }
    }
}
