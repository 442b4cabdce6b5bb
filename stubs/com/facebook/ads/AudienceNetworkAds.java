package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's entry point (the real SDK is not served here and is not rebuilt):
 * it only records that the app initialised it; no network traffic.
 */
public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
