// Stand-in for the in-app billing helper's IabException: a billing failure that carries its
// BillingResult.
package util;

import billing.BillingResult;

public class IabException extends Exception {

    public final BillingResult result;

    public IabException(BillingResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public IabException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public BillingResult getResult() {
        return result;
    }
}
