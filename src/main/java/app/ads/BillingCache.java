/*
 * Keeps one process-wide holder for the billing product list, created eagerly when the class
 * loads.
 */
package app.ads;

import java.util.ArrayList;

public class BillingCache {

    public static final BillingCache INSTANCE = new BillingCache();

    public ArrayList<BillingProduct> billings = new ArrayList<>();

    public static BillingCache getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setBillings(ArrayList<BillingProduct> billings) {
        this.billings = billings;
    }

    public ArrayList<BillingProduct> getBillings() {
        return billings;
    }
}
