/*
 * Splash entry point that picks where the app goes at launch. When the intent carries
 * "_seclected_dir", it prepares ads, forwards that value to FileViewActivityV3 and finishes
 * without showing any splash UI. Otherwise it starts ad and campaign setup and shows the splash,
 * with one of two layouts depending on whether consent is required. Without consent it posts a
 * delayed runnable, and the ad-init callback opens MainActivityV3 and removes that runnable. The
 * navigated flag means only the first call to openMainActivity launches MainActivityV3; later
 * calls do nothing.
 */
package camera.scanner.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cyvabex.listeners.InterstitialAdManager;
import app.ads2.AdUtils;
import app.base.BaseScanActivity;
import app.base.SplashAnimationListener;
import app.base.SplashFinishRunnable;
import app.base.SplashStartClickListener;
import app.campaign.CampaignManager;
import app.consent.ConsentHelper;

import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.newscan.ui.FileViewActivityV3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microapps.scanner.R;

public class SplashActivity_V3 extends BaseScanActivity {
    public RelativeLayout startLayout;
    public ConsentHelper consentHelper;
    public FirebaseAnalytics analytics;
    public Handler splashHandler;
    /**
     * Set on the first openMainActivity call so repeated calls cannot start MainActivityV3 twice
     * or finish twice; reset to false in onCreate.
     */
    public boolean navigated = false;
    /**
     * Posted with a 6000 ms delay only on the no-consent branch, and removed from splashHandler by
     * the ad-init callback.
     */
    public Runnable timeoutRunnable = new SplashFinishRunnable(this);
    public final void openMainActivity() {
        if (!this.navigated) {
            this.navigated = true;
            this.launchActivity(MainActivityV3.class);
            this.finish();
        }

    }

    /**
     * The click extras are passed on only when both are non-null. For example, a click_type with
     * no click_value starts a plain intent. If starting with extras throws, a plain intent for the
     * same target is started instead.
     */
    public final void launchActivity(Class<?> targetActivity) {
        Intent currentIntent = this.getIntent();
        String clickType = currentIntent.getStringExtra("click_type");
        String clickValue = currentIntent.getStringExtra("click_value");
        System.out.println("SplashActivityV3.appLaunch" + clickType + " " + clickValue);

        try {
            if (clickType != null && clickValue != null) {
                this.startActivityWithClick(targetActivity, clickType, clickValue);
            } else {
                this.startActivity(new Intent(this, targetActivity));

            }
        } catch (Exception e) {
            this.startActivity(new Intent(this, targetActivity));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "_seclected_dir" extra selects the forwarding branch; CroppingActivityV3 reads the
        // same key spelling.
        if (this.getIntent().getStringExtra("_seclected_dir") == null) {
            this.navigated = false;
            ImageView imageView = findViewById(R.id.imageView);
            this.analytics = FirebaseAnalytics.getInstance(this);
            this.consentHelper = new ConsentHelper(this);

            // splashHandler is created only on the no-consent branch further down, so it may still
            // be null when this callback runs; the try block keeps a failed removal from stopping
            // navigation.
            InterstitialAdManager.getInstance().initAds((Context) this, () -> {
                if (!this.consentHelper.isConsentRequired()) {
                    this.openMainActivity();

                    try {
                        if (this.splashHandler != null) {
                            this.splashHandler.removeCallbacks(this.timeoutRunnable);
                        }
                    } catch (Exception e) {
                        System.out.println("exception splash 1 " + e);
                    }

                }

            });

            CampaignManager.getInstance().initialize(this, null);
            final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash);
            this.startLayout = (RelativeLayout) this.findViewById(R.id.layoutStart);
            fadeInAnimation.setAnimationListener(new SplashAnimationListener(this));
            this.startLayout.setOnClickListener(new SplashStartClickListener(this));
            // When consent is required, the start layout is shown, the fade plays on imageView,
            // and no delayed runnable is posted.
            if (this.consentHelper.isConsentRequired()) {

                this.startLayout.setVisibility(View.VISIBLE);
                imageView.setAnimation(fadeInAnimation);
            } else {
                this.findViewById(R.id.imageView).setVisibility(View.GONE);
                ImageView logoView = this.findViewById(R.id.Logo);
                logoView.setVisibility(View.VISIBLE);
                logoView.setAnimation(fadeInAnimation);
                this.startLayout.setVisibility(View.GONE);
                this.splashHandler = new Handler();

                // Delay is 6000 ms; the ad-init callback removes the runnable if it opens
                // MainActivityV3 first.
                this.splashHandler.postDelayed(this.timeoutRunnable, 6000L);
            }

            LinearLayout termsLayout = (LinearLayout) this.findViewById(R.id.layout_tnc);
            AdUtils adUtils = new AdUtils();
            // The terms layout is set up according to the same consent state that chose the branch
            // above.
            adUtils.setupTermsLayout(this, termsLayout, this.consentHelper.isConsentRequired());
            LinearLayout adsContainer = (LinearLayout) this.findViewById(R.id.adsbanner);
            adsContainer.addView(InterstitialAdManager.getInstance().getBannerView(this));
        } else {
            // Forwarding branch: the splash views and banner are never set up here; ads are only
            // prepared before handing the directory on.
            InterstitialAdManager.getInstance().prepareAds(this);
            Intent intent = new Intent(this, FileViewActivityV3.class);
            intent.putExtra("_seclected_dir", this.getIntent().getStringExtra("_seclected_dir"));
            this.startActivity(intent);
            this.finish();
        }
    }

    public final void startActivityWithClick(Class<?> targetActivity, String clickType, String clickValue) {
        this.startActivity(new Intent(this, targetActivity).putExtra("click_type", clickType).putExtra("click_value", clickValue));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.splash_firebase;

    }

    /**
     * Static accessors let objects that hold only a reference to this activity reach its consent
     * helper and its guarded navigation.
     */
    public static ConsentHelper getConsentHelper(SplashActivity_V3 activity) {
        return activity.consentHelper;
    }

    public static void openMainActivityFromCallback(SplashActivity_V3 activity) {
        activity.openMainActivity();
    }
}
