// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds): no network; each
// request is answered on the main thread, filled while `fill` is true (a test sets it).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    /** Whether requests are filled; false answers every request with ERROR_CODE_NO_FILL. */
    public static boolean fill = true;
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        // Only stores the code; the SDK is never started here.
        appId = applicationCode;
    }

    static void answer(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
