/*
 * Gates and starts every ad slot of the app through one shared instance. Each public entry first
 * checks isAdsAllowed, then passes a fresh RetryCounter to a static loader, and view slots also
 * pass a new empty LinearLayout. The loader gives AdsHelper the counter's current position and a
 * listener that holds the manager, the counter and the activity, so a second loader call with the
 * same counter picks up where the counter stands. View getters return their container at once,
 * before any ad arrives. Launch and full-ad counts are read and written through AdUtils on each
 * call.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.AdsHelper;
import ads.RetryCounter;
import app.ads.AppConfig2;
import app.ads.CyvaBex;
import app.ads2.AdUtils;
import app.inapp.BillingListActivity;
import billing.BillingEngine;
import app.ui.AboutUsActivity;
import app.ui.ExitAdsActivity;
import engine.callback.FullAdCloseListener;

/**
 * The app's one entry to the ad engine. Each slot asks AdsHelper for the network at the counter's
 * position; the slot's listener moves the counter on and asks again when that network fails. No ad
 * is asked for while the user has ad removal.
 */
public class InterstitialAdManager {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    public static InterstitialAdManager instance;

    /**
     * Synchronized, so two threads calling at once still get one instance. The object has no
     * fields of its own, so all state lives in AppConfig2, AdUtils and the counters.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * False when the user bought ad removal or a plan.
     */
    public boolean isAdsAllowed(Context context) {
        // Returns true only when all five AppConfig2 flags are false and hasAnyNetworkEnabled
        // returns false. A single true value turns off every slot of this class. The values are
        // read afresh on each call, so a change made elsewhere takes effect on the next call.
        return !AppConfig2.flag01 && !AppConfig2.flag02 && !AppConfig2.flag03
                && !AppConfig2.flag04 && !AppConfig2.flag05 && !AppConfig2.hasAnyNetworkEnabled(context);
    }

    /**
     * App launch: counts the launch, loads the saved config, has the billing engine refresh the
     * plans and caches the launch full ad. The listener hears onFullAdClosed once that ad is ready,
     * or right away when no ad is allowed.
     */
    public void initAds(Context context, FullAdCloseListener listener) {
        // The launch count goes up on every call, before the ad check, so it also counts launches
        // where no ad is allowed.
        AdUtils.setLaunchCount(context, AdUtils.getLaunchCount(context) + 1);
        new CyvaBex().loadConfig(context);
        // The engine is built with a null second argument and is not kept; only startSetup is
        // called on it.
        new BillingEngine(context, null).startSetup();
        if (isAdsAllowed(context)) {
            // A Handler made without a Looper argument needs a Looper on the calling thread,
            // usually the main one. It also defers the work past the current message, so initAds
            // returns before any loading starts.
            new Handler().post(new DeferredFullAdLoader(this, context, listener));
        } else if (listener != null) {
            // The no-ad path posts too, so the listener is called asynchronously in both cases and
            // never from inside initAds. A null listener gets nothing.
            new Handler().post(listener::onFullAdClosed);
        }
    }

    /**
     * Lighter start for a screen: it loads the config and caches only the navigation full ad,
     * without counting a launch or starting billing.
     */
    public void initAds(Activity activity) {
        new CyvaBex().loadConfig(activity);
        if (isAdsAllowed(activity)) {
            loadNavigationCacheFullAds(this, activity, new RetryCounter());
        }
    }

    /**
     * Caches the navigation and exit full ads for the screens that follow.
     */
    public void prepareAds(Activity activity) {
        if (isAdsAllowed(activity)) {
            // Each cache gets its own RetryCounter, so a failure in one slot moves only that
            // slot's position.
            loadNavigationCacheFullAds(this, activity, new RetryCounter());
            loadExitCacheFullAds(this, activity, new RetryCounter());
        }
    }

    /**
     * The banner of the screens' ad strip: the medium native slot.
     */
    public View getBannerView(Activity activity) {
        // The container is returned at once, and stays empty when ads are not allowed, so callers
        // can always add it to their layout. The slot's listener receives this same container.
        LinearLayout container = new LinearLayout(activity);
        if (isAdsAllowed(activity)) {
            getNewNativeMedium(this, activity, new RetryCounter(), container);
        }
        return container;
    }

    public View getBannerHeader(Activity activity) {
        // Same pattern as getBannerView, using the header banner; getTopView returns this too.
        LinearLayout container = new LinearLayout(activity);
        if (isAdsAllowed(activity)) {
            getNewBannerHeader(this, activity, new RetryCounter(), container);
        }
        return container;
    }

    public View getSettingsBanner(Activity activity) {
        LinearLayout container = new LinearLayout(activity);
        if (isAdsAllowed(activity)) {
            getNewBannerRectangle(this, activity, new RetryCounter(), container);
        }
        return container;
    }

    public View getTopView(Activity activity) {
        return getBannerHeader(activity);
    }

    public View getBottomView(Activity activity) {
        // Same pattern, using the large banner.
        LinearLayout container = new LinearLayout(activity);
        if (isAdsAllowed(activity)) {
            getNewBannerLarge(this, activity, new RetryCounter(), container);
        }
        return container;
    }

    /**
     * The exit screen's native ad.
     */
    public View getNativeLarge(Activity activity) {
        LinearLayout container = new LinearLayout(activity);
        if (isAdsAllowed(activity)) {
            getNewNativeLarge(this, activity, new RetryCounter(), container);
        }
        return container;
    }

    /**
     * The "Remove ads" item.
     */
    public void showProScreen(Activity activity) {
        // Not gated by isAdsAllowed, so the billing list opens even when ads are off.
        activity.startActivity(new Intent(activity, BillingListActivity.class));
    }

    /**
     * The "About us" item.
     */
    public void openAboutUs(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    /**
     * Navigation full ad. Each call counts; without force the counted network list decides, with
     * force the next network is shown at once.
     */
    public void showAd(Activity activity, boolean force) {
        if (!isAdsAllowed(activity)) {
            return;
        }
        // The count goes up before the force branch, so forced and unforced calls both add one,
        // even when no ad ends up shown.
        AdUtils.setFullAdsCount(activity, AdUtils.getFullAdsCount(activity) + 1);
        // force true goes to showNavFullAds through showFullAds; force false goes to
        // showForcedFullAds through loadForceFullAds.
        if (force) {
            showFullAds(this, activity, new RetryCounter());
        } else {
            loadForceFullAds(this, activity, new RetryCounter());
        }
    }

    /**
     * Alias of showAd; showNavigationFullAd is another.
     */
    public void showInterstitial(Activity activity, boolean force) {
        showAd(activity, force);
    }

    /**
     * Back on the dashboard's first page: the exit full ad.
     */
    public void showExitFullAd(Activity activity) {
        if (isAdsAllowed(activity)) {
            loadFullAdsOnExit(this, activity, new RetryCounter());
        }
    }

    /**
     * The dashboard opened from the launcher: the launch full ad, then the caches.
     */
    public void showLaunchFullAd(Activity activity) {
        if (isAdsAllowed(activity)) {
            // The launch ad is requested first. prepareAds then starts the navigation and exit
            // caches, each with its own counter, after checking isAdsAllowed again.
            loadFullAdsOnLaunch(this, activity, new RetryCounter());
            prepareAds(activity);
        }
    }

    /**
     * The exit flow: the exit screen.
     */
    public void openExitScreen(Activity activity) {
        // Not gated, so the exit screen opens whether or not ads are allowed.
        activity.startActivity(new Intent(activity, ExitAdsActivity.class));
    }

    public void showNavigationFullAd(Activity activity, boolean force) {
        showAd(activity, force);
    }

    /**
     * Passing the same counter to a loader again continues from that counter's current position; a
     * new RetryCounter starts from its own first position.
     */
    public static void getNewBannerHeader(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, ViewGroup container) {
        AdsHelper.getInstance().loadHeaderBanner(activity, retryCounter.getPosition(), new BannerHeaderAdListener(manager, container, retryCounter, activity));
    }

    public static void getNewBannerLarge(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, ViewGroup container) {
        AdsHelper.getInstance().loadLargeBanner(activity, retryCounter.getPosition(), new BannerLargeAdListener(manager, container, retryCounter, activity));
    }

    public static void getNewBannerRectangle(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, ViewGroup container) {
        AdsHelper.getInstance().loadRectangleBanner(activity, retryCounter.getPosition(), new BannerRectangleAdListener(manager, container, retryCounter, activity));
    }

    public static void getNewNativeLarge(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, ViewGroup container) {
        AdsHelper.getInstance().loadNativeLarge(activity, retryCounter.getPosition(), new NativeLargeAdListener(manager, container, retryCounter, activity));
    }

    public static void getNewNativeMedium(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, ViewGroup container) {
        AdsHelper.getInstance().loadNativeMedium(activity, retryCounter.getPosition(), new NativeMediumAdListener(manager, container, retryCounter, activity));
    }

    /**
     * The launch-cache listener also carries the caller's FullAdCloseListener, which may be null.
     */
    public static void loadLaunchCacheFullAds(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter, FullAdCloseListener listener) {
        AdsHelper.getInstance().cacheLaunchFullPageAd(activity, retryCounter.getPosition(), new LaunchCacheFullAdListener(manager, listener, retryCounter, activity));
    }

    /**
     * Overload that starts from a fresh counter.
     */
    public static void loadLaunchCacheFullAds(InterstitialAdManager manager, Activity activity, FullAdCloseListener listener) {
        loadLaunchCacheFullAds(manager, activity, new RetryCounter(), listener);
    }

    public static void loadNavigationCacheFullAds(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().cacheNavFullPageAd(activity, retryCounter.getPosition(), new NavigationCacheFullAdListener(manager, retryCounter, activity));
    }

    public static void loadExitCacheFullAds(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().cacheExitFullPageAd(activity, retryCounter.getPosition(), new ExitCacheFullAdListener(manager, retryCounter, activity));
    }

    public static void loadFullAdsOnLaunch(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().showFullAdsOnLaunch(activity, retryCounter.getPosition(), new LaunchFullAdListener(manager, retryCounter, activity));
    }

    public static void loadFullAdsOnExit(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().showFullAdsOnExit(activity, retryCounter.getPosition(), new ExitFullAdListener(manager, retryCounter, activity));
    }

    public static void loadForceFullAds(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().showForcedFullAds(activity, retryCounter.getPosition(), new ForceFullAdListener(manager, retryCounter, activity));
    }

    public static void showFullAds(InterstitialAdManager manager, Activity activity, RetryCounter retryCounter) {
        AdsHelper.getInstance().showNavFullAds(activity, retryCounter.getPosition(), new ShowFullAdListener(manager, retryCounter, activity));
    }
}
