// Stand-in for the Audience Network SDK's AdSettings; `fill` is the stand-in's switch: while it
// is true every load is filled, else answered with AdError.NO_FILL (a test sets it).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {

    public static boolean fill = true;

    static void answer(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
