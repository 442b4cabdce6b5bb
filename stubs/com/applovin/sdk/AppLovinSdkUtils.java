// Stand-in for the AppLovin SDK's AppLovinSdkUtils: posts to the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
