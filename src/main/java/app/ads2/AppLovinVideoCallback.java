/*
 * Listens for AppLovin video playback. The start event is ignored, and the end event prints
 * whether the video was fully watched; percentViewed is not logged.
 */
package app.ads2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinVideoCallback implements AppLovinAdVideoPlaybackListener {
    public final AppLovinAdsProvider helper;

    public AppLovinVideoCallback(AppLovinAdsProvider helper) {
        this.helper = helper;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed,
                                   boolean fullyWatched) {
        // String concatenation makes the trace line end in true or false.
        System.out.println("AppLovinAdsProvider.videoPlaybackEnded " + fullyWatched);
    }
}
