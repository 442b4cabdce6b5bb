/*
 * Wraps a billing response code with a readable message; code 0 counts as success and any other
 * code as failure.
 */
package billing;

import util.IabHelper;

public class BillingResult {

    public int responseCode;
    public String message;

    public BillingResult(int response, String message) {
        this.responseCode = response;
        // A null or blank message falls back to the code's description; otherwise the text becomes
        // the message followed by " (response: ", the description and ")".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        }
        else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public String toString() {
        return "IabResult: " + getMessage();
    }
}
