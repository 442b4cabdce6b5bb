/*
 * Receives a VideoController's lifecycle events; its one override, for video end, only calls the
 * superclass implementation.
 */
package app.ads2;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final AdmobNativeHelper admobNativeHelper;

    public VideoLifecycleListener(AdmobNativeHelper admobNativeHelper) {
        this.admobNativeHelper = admobNativeHelper;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
