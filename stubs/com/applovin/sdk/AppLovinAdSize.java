// Stand-in for the AppLovin SDK's AppLovinAdSize: only the interstitial size is asked for.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTER");

    private final String label;

    public AppLovinAdSize(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
