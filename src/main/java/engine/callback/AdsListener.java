package engine.callback;

import ads.AdError2;

/**
 * Result of a full-screen ad request: loaded (cached or shown), or the network that failed and why.
 */
public interface AdsListener {

    void onAdFailed(AdError2 adError, String error);

    void onFullAdLoaded();
}
