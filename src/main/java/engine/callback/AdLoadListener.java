package engine.callback;

import android.view.View;

import ads.AdError2;

/**
 * Result of a banner or native ad request: the ready ad view, or the network that failed and why.
 */
public interface AdLoadListener {

    void onAdLoaded(View adView);

    void onAdFailed(AdError2 adError, String error);
}
