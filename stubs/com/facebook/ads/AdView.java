// Stand-in for the Audience Network SDK's banner AdView: a plain view that answers its load
// through the AdListener (filled while AdSettings.fill is true). No network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        // The size is stored but never used, while the SDK's banner takes its height from it.
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = AdSettings.fill;
        AdSettings.answer(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (filled) {
                    removeAllViews();
                    TextView label = new TextView(getContext());
                    label.setText("Ad " + placementId);
                    addView(label);
                    adListener.onAdLoaded(AdView.this);
                } else {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
