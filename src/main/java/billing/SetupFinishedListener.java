/*
 * Reacts to billing setup: on failure it reports and stops; otherwise it starts the asynchronous
 * inventory query, whose result reaches the engine's query listener.
 */
package billing;

import android.util.Log;

import util.IabHelper;

// Callback for when setup is finished
public class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    public final BillingEngine engine;

    public SetupFinishedListener(BillingEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        Log.d("Engine Billing Handler", "Setup finished.");

        if (result.isFailure()) {
            // Oh noes, there was a problem.
            BillingEngine.reportErrorFor(engine, "Problem setting up in-app billing: " + result);
            return;
        }

        // Quit if there is no helper.
        if (BillingEngine.getIabHelper(engine) == null) return;

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d("Engine Billing Handler", "Setup successful. Querying inventory.");
        try {
            BillingEngine.getIabHelper(engine).queryInventoryAsync(BillingEngine.getQueryListener(engine));
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d("Engine Billing Handler", "Exception onTABSetupFinised " + e);
            e.printStackTrace();
        }
    }
}
