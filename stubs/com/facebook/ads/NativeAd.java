// Stand-in for the Audience Network SDK's NativeAd: a stand-in ad with plain texts, answered
// through its NativeAdListener (filled while AdSettings.fill is true). No network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = AdSettings.fill;
        AdSettings.answer(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (adListener == null) return;
                if (filled) adListener.onAdLoaded(NativeAd.this);
                else adListener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "Stand-in native ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view) {
        // Only remembers the view, while the SDK also tracks impressions and clicks on it, so this
        // stub never sends onLoggingImpression, onAdClicked or onMediaDownloaded.
        registeredView = view;
    }

    public View getRegisteredView() {
        return registeredView;
    }
}
