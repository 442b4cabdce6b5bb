/*
 * Carries a query result and an inventory, which is null when the query failed, and hands both to
 * the listener of the refresh task that created it.
 */
package billing;

// Handler to notify the listener, in the correct thread.
public class ListenerNotifier implements Runnable {
    public final InventoryRefreshTask refreshTask;

    public final BillingResult result;
    public final Inventory inventory;

    public ListenerNotifier(InventoryRefreshTask refreshTask, BillingResult result, Inventory inventory) {
        this.refreshTask = refreshTask;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        // The listener is non-null here, because InventoryRefreshTask posts this only when a
        // listener is set.
        refreshTask.listener.onQueryInventoryFinished(result, inventory);
    }
}
