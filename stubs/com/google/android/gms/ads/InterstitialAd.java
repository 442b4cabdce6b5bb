// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads through the AdListener (filled
// while MobileAds.fill is true); show() opens and at once closes the ad. No network, no screen.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    /** Number of times an ad was shown; tests read it. */
    public static int shownCount = 0;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing or empty ad unit id gives a no-fill failure here, where the real
        // InterstitialAd throws IllegalStateException.
        final boolean filled = MobileAds.fill && adUnitId != null && !adUnitId.isEmpty();
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (adListener == null) return;
                if (filled) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shownCount++;
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
