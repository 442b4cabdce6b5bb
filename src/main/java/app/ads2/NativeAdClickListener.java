/*
 * Makes a view open an AppLovin native ad's click target when tapped, using the context given at
 * construction. The click itself does not read the provider reference it stores.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

public class NativeAdClickListener implements View.OnClickListener {
    public final AppLovinAdsProvider helper;
    public final AppLovinNativeAd nativeAd;
    public final Context context;

    public NativeAdClickListener(AppLovinAdsProvider helper, AppLovinNativeAd ad,
                                 Context context) {
        this.helper = helper;
        this.nativeAd = ad;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        nativeAd.launchClickTarget(context);
    }
}
