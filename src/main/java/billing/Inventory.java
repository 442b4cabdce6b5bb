/*
 * Holds SKU details and purchases, each keyed by SKU, filled through the add methods and read by
 * the inventory listener.
 */
package billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    public Map<String, SkuDetails> skuDetails = new HashMap<>();
    public Map<String, Purchase> purchases = new HashMap<>();

    public Inventory() {
    }

    public void addSkuDetails(SkuDetails d) {
        // A later entry with the same SKU replaces the earlier one.
        this.skuDetails.put(d.getSku(), d);
    }

    public void addPurchase(Purchase p) {
        this.purchases.put(p.getSku(), p);
    }

    /**
     * Scans purchases only, not skuDetails, and returns an empty list when nothing matches.
     */
    public List<String> getSkusByType(String itemType) {
        List<String> result = new ArrayList<>();

        for (Purchase p : this.purchases.values()) {
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }

        return result;
    }

    /**
     * Returns null for a SKU that has no purchase, which the query listener treats as not owned.
     */
    public Purchase getPurchase(String sku) {
        return this.purchases.get(sku);
    }
}
