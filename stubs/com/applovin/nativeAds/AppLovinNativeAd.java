// Stand-in for the AppLovin SDK's legacy AppLovinNativeAd: plain texts; a click opens its link.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLovinNativeAd {

    private final String clickUrl;

    public AppLovinNativeAd(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTitle() {
        // Fixed text for every ad, while the SDK's native ad returns the served ad's content.
        return "Stand-in ad";
    }

    public String getDescriptionText() {
        return "Stand-in native ad";
    }

    public String getCtaText() {
        return "Open";
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void launchClickTarget(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
