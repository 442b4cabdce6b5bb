/*
 * Callback pair for view-based ad loads: the loaded view to place, or an error type with a
 * message.
 */
package engine.callback;

import android.view.View;

import ads.AdErrorType;

/**
 * Result of a banner or native ad request: the ready ad view, or the network that failed and why.
 */
public interface AdLoadListener {

    void onAdLoaded(View adView);

    void onAdFailed(AdErrorType adError, String error);
}
