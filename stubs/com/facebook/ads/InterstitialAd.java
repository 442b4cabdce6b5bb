// Stand-in for the Audience Network SDK's InterstitialAd: loads through its listener (filled while
// AdSettings.fill is true); show() displays and at once dismisses the ad. No network, no screen.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    /** Number of times an ad was shown; tests read it. */
    public static int shownCount = 0;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = AdSettings.fill;
        AdSettings.answer(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (adListener == null) return;
                if (filled) adListener.onAdLoaded(InterstitialAd.this);
                else adListener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        shownCount++;
        AdSettings.answer(new Runnable() {
            @Override
            public void run() {
                // onLoggingImpression and onAdClicked are never called here, while the SDK logs an
                // impression when the ad is shown.
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
