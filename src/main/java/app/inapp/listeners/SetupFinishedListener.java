/*
 * Continues billing startup once the helper finishes setting up: on success it starts an
 * asynchronous inventory query whose result goes to the activity's inventoryListener.
 */
package app.inapp.listeners;

import app.inapp.BillingDetailActivity;

import billing.BillingResult;

import app.AppLog;

import util.IabHelper;

public class SetupFinishedListener
        implements IabHelper.OnIabSetupFinishedListener {

    private final BillingDetailActivity activity;

    public SetupFinishedListener(BillingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        AppLog.print("Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            AppLog.print("Problem setting up in-app billing: " + result);
            return;
        }

        // With no helper on the activity, no query starts.
        if (BillingDetailActivity.getIabHelper(activity) == null) return;

        AppLog.print("Setup successful. Querying inventory.");
        try {
            BillingDetailActivity.getIabHelper(activity).queryInventoryAsync(activity.inventoryListener);

        } catch (IabHelper.IabAsyncInProgressException e) {
            // If another asynchronous operation is still running, the query is only logged and not
            // started. The premium flags then keep their previous values until another query runs.
            AppLog.print("Exception onTABSetupFinised " + e);
            e.printStackTrace();
        }
    }
}
