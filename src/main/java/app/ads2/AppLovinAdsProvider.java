/*
 * Wraps AppLovin behind one lazily created instance. Banner, rectangle and native loads all fetch
 * a native ad. Their load listeners get the provider and use the static helpers to store that ad,
 * precache it and build a view of it. The interstitial is fetched through the ad service into a
 * field that showInterstitial empties when it shows the ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ads.AdErrorType;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * AppLovin: banners and natives are built from a native ad, the interstitial is loaded ahead and
 * shown from the cache.
 */
public class AppLovinAdsProvider {

    public static AppLovinAdsProvider instance;
    public final Context context;
    /**
     * Latest native ad, set through setNativeAd. The view builders read it, so it must be non-null
     * before a view is built.
     */
    public AppLovinNativeAd nativeAd;
    /**
     * Cached interstitial; null means there is nothing to show.
     */
    public AppLovinAd interstitialAd;

    public AppLovinAdsProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used.
     */
    public static synchronized AppLovinAdsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinAdsProvider(context);
        }
        return instance;
    }

    public void loadBanner(Activity activity, AdLoadListener listener) {
        AppLovinSdk.getInstance(activity).getNativeAdService().loadNextAd(new AppLovinBannerLoadListener(this, activity, listener));
    }

    public void loadLargeBanner(Activity activity, AdLoadListener listener) {
        // Large banners use the same native layout as the standard banner.
        loadBanner(activity, listener);
    }

    public void loadRectangleBanner(Activity activity, AdLoadListener listener) {
        // Rectangle goes through loadNativeMedium on to loadNativeLarge, so rectangle, medium and
        // large all end in AppLovinNativeLoadListener.
        loadNativeMedium(activity, listener);
    }

    public void loadNativeLarge(Activity activity, AdLoadListener listener) {
        AppLovinSdk.getInstance(activity).getNativeAdService().loadNextAd(new AppLovinNativeLoadListener(this, activity, listener));
    }

    public void loadNativeMedium(Activity activity, AdLoadListener listener) {
        loadNativeLarge(activity, listener);
    }

    public static void setNativeAd(AppLovinAdsProvider provider, AppLovinNativeAd ad) {
        provider.nativeAd = ad;
    }

    public static void precacheNativeAd(AppLovinAdsProvider provider) {
        // Precaches the current nativeAd using the provider's stored context; nativeAd must
        // already be set.
        AppLovinSdk.getInstance(provider.context).getNativeAdService().precacheResources(provider.nativeAd, new AppLovinPrecacheListener(provider));
    }

    /**
     * Title, text and action button of the current native ad; the button opens its target.
     */
    public static View createNativeView(AppLovinAdsProvider provider, Context context) {
        LinearLayout layout = (LinearLayout) createBannerView(provider, context);
        TextView text = new TextView(context);
        text.setText(provider.nativeAd.getDescriptionText());
        // Index 1 puts the description between the title and the action button of the banner
        // layout.
        layout.addView(text, 1);
        return layout;
    }

    public static View createBannerView(AppLovinAdsProvider provider, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(provider.nativeAd.getTitle());
        Button action = new Button(context);
        action.setText(provider.nativeAd.getCtaText());
        // Title first, then the action button; createNativeView relies on this order when it
        // inserts the description.
        action.setOnClickListener(new NativeAdClickListener(provider, provider.nativeAd, context));
        layout.addView(title);
        layout.addView(action);
        return layout;
    }

    public void cacheInterstitial(Activity activity, AdsListener listener, boolean notifyOnLoad) {
        loadAd(activity, listener, notifyOnLoad);
    }

    public void loadAd(Context context, AdsListener listener, boolean notifyOnLoad) {
        // notifyOnLoad goes to AppLovinLoadCallback along with the listener; showInterstitial
        // passes false for its reload.
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinLoadCallback(this, notifyOnLoad, listener));
    }

    public void storeAd(AppLovinAd ad) {
        // Replaces any cached interstitial that has not been shown yet.
        interstitialAd = ad;
    }

    /**
     * Shows the cached interstitial; without one the listener hears a failure and a new one is
     * loaded for next time.
     */
    public void showInterstitial(Activity activity, AdsListener listener) {
        if (interstitialAd != null) {
            AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            dialog.setAdDisplayListener(new AppLovinDisplayCallback(this, activity, listener));
            dialog.setAdClickListener(new AppLovinClickCallback(this));
            dialog.setAdVideoPlaybackListener(new AppLovinVideoCallback(this));
            AppLovinAd ad = interstitialAd;
            // The field is cleared before showing, so each cached ad shows once and the next show
            // fails until a new one is stored.
            interstitialAd = null;
            dialog.showAndRender(ad);
            // Success is reported right after showAndRender is called.
            listener.onFullAdLoaded();
        } else {
            listener.onAdFailed(AdErrorType.FULL_ADS_APPLOVIN, "FullAds not loaded");
            // The reload passes false, so this listener hears only the failure above.
            loadAd(activity, listener, false);
        }
    }
}
