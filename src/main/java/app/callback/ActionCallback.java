/*
 * Declares a readiness check and a callback that receives one string result.
 */
package app.callback;

public interface ActionCallback {
    boolean isReady();
    void onResult(String extra);
}
