/*
 * Receives AppLovin ad click events and only prints a trace line for each; clicks are not
 * forwarded to the provider it holds.
 */
package app.ads2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public class AppLovinClickCallback implements AppLovinAdClickListener {
    public final AppLovinAdsProvider helper;

    public AppLovinClickCallback(AppLovinAdsProvider helper) {
        this.helper = helper;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        System.out.println("AppLovinAdsProvider.adClicked");
    }
}
