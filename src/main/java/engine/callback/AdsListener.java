/*
 * Callback pair for full-screen ad requests: success carries no view, and failure carries an error
 * type and a message.
 */
package engine.callback;

import ads.AdErrorType;

/**
 * Result of a full-screen ad request: loaded (cached or shown), or the network that failed and why.
 */
public interface AdsListener {

    void onAdFailed(AdErrorType adError, String error);

    void onFullAdLoaded();
}
