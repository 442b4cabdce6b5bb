/*
 * Builds a displayable view from a loaded unified native ad. It inflates the medium native layout,
 * fills it through AdmobNativeHelper's content-ad binder, places it inside a fresh LinearLayout
 * and delivers that wrapper through the AdLoadListener.
 */
package app.ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import engine.callback.AdLoadListener;
import com.microapps.scanner.R;

public class MediumNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdmobNativeHelper admobNativeHelper;
    public final Activity activity;
    public final AdLoadListener listener;

    public MediumNativeAdLoadedListener(AdmobNativeHelper admobNativeHelper, Activity activity, AdLoadListener listener) {
        this.admobNativeHelper = admobNativeHelper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        LinearLayout linearLayout = new LinearLayout(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Passing the container with attachToRoot false lets it supply layout params while leaving
        // the attachment to addView below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_admob_native_medium, linearLayout, false);
        // Binding runs before attaching and notifying, so the listener only ever receives a
        // populated view.
        AdmobNativeHelper.bindContentAd(admobNativeHelper, unifiedNativeAd, adView);
        linearLayout.addView(adView);
        listener.onAdLoaded(linearLayout);
    }
}
