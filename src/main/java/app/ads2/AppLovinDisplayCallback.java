/*
 * Reacts to AppLovin full-screen ads being shown and hidden by printing a trace line for each.
 * When an ad is hidden, it asks the provider to load the next one with the same context and
 * listener, passing false for notification.
 */
package app.ads2;

import android.content.Context;

import engine.callback.AdsListener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinDisplayCallback implements AppLovinAdDisplayListener {
    public final AppLovinAdsProvider helper;
    public final Context context;
    public final AdsListener listener;

    /**
     * The context and listener are kept only so they can be passed back into helper.loadAd after
     * each hide.
     */
    public AppLovinDisplayCallback(AppLovinAdsProvider helper, Context context,
                                   AdsListener listener) {
        this.helper = helper;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        System.out.println("AppLovinAdsProvider.adDisplayed");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        System.out.println("AppLovinAdsProvider.adHidden");

        // Preload the next ad without notifying the listener
        helper.loadAd(context, listener, false);
    }
}
