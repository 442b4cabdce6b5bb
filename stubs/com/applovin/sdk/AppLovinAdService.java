// Stand-in for the AppLovin SDK's AppLovinAdService: answers loadNextAd on the main thread.
package com.applovin.sdk;

public class AppLovinAdService {

    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        final boolean filled = AppLovinSdk.fill;
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    // Each fill gives a new ad that knows only its size, while the SDK's ads carry
                    // the served content.
                    listener.adReceived(new AppLovinAd() {
                        @Override
                        public AppLovinAdSize getSize() {
                            return size;
                        }
                    });
                } else {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                }
            }
        });
    }
}
