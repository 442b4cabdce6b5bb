/*
 * Value holder pairing an item type with a SKU; only the SKU has a getter.
 */
package billing;

/**
 * Store details of one product, keyed by its SKU in the Inventory.
 */
public class SkuDetails {

    public String itemType;
    public String sku;

    public SkuDetails(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
