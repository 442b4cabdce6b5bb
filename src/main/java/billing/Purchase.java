/*
 * Plain value holder for one owned item; verify checks only that both fields are set, not what
 * they hold.
 */
package billing;

/**
 * One owned item as the billing service reports it: its item type ("inapp" or "subs") and SKU.
 */
public class Purchase {

    public String itemType;
    public String sku;

    public Purchase(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    /**
     * True when the purchase names its item and item type.
     */
    public boolean verify() {
        // Empty strings pass; only null fails.
        return sku != null && itemType != null;
    }
}
