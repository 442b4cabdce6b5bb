// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain view that answers its load
// through the AdListener (loaded while MobileAds.fill is true, else no fill). No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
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

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing or empty ad unit id gives a no-fill failure here, and the ad size is never
        // checked; the real AdView throws IllegalStateException when either is unset.
        final boolean filled = MobileAds.fill && adUnitId != null && !adUnitId.isEmpty();
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    removeAllViews();
                    TextView label = new TextView(getContext());
                    label.setText("Ad " + adUnitId);
                    addView(label);
                    if (adListener != null) adListener.onAdLoaded();
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
