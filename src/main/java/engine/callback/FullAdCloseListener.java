/*
 * Single-method callback that tells the caller it may go on.
 */
package engine.callback;

/**
 * Called when the launch full ad is done with, so the caller can go on.
 */
public interface FullAdCloseListener {

    void onFullAdClosed();
}
