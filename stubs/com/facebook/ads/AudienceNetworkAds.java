// Stand-in for the Audience Network SDK's entry point (not served here, not rebuilt): initialising it
// only records the call; no network traffic.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
