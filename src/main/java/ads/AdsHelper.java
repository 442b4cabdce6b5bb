/*
 * Routes each ad slot to one provider helper, using the entry lists and fallback ids held in
 * AppConfig2. Every public method reads the AdEntry at the given position in its slot's list and
 * logs it. It then switches on providerId and forwards a load, cache or show request to the
 * matching helper; an unmatched id falls back to AdmobAds with a fixed AppConfig2 id. Banner and
 * native loads report through an AdLoadListener, while full-screen cache and show calls report
 * through an AdsListener. cacheLaunchFullPageAd sets the two cached flags, and the navigation and
 * exit cache methods read them, so launch caching has to run first for those methods to skip their
 * Admob or Facebook request.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import app.ads.AppConfig2;
import app.ads.model.AdEntry;
import app.ads2.AdLinkHolder;
import app.ads2.AdmobAds;
import app.ads2.AdmobNativeHelper;
import app.ads2.UnityAdsHelper;
import app.ads2.AdUtils;
import app.ads2.AppLovinAdsProvider;
import app.ads2.FacebookAds;
import app.ads2.StartappAds;
import app.ads2.VungleHelper;
import engine.callback.AdLoadListener;
import engine.callback.AdsListener;

/**
 * Entry point for every ad slot. Callers reach it through getInstance, and each method picks a
 * provider helper from AppConfig2 data at call time, so a change to the entry lists takes effect
 * on the next call.
 */
public class AdsHelper {
    /**
     * Created lazily by getInstance. Because the field is public, getInstance only creates an
     * instance when this field is still null.
     */
    public static AdsHelper instance;
    /**
     * Only cacheLaunchFullPageAd sets these to true, and it does so before the cache request has
     * any result. Nothing in this class sets them back to false. cacheNavFullPageAd and
     * cacheExitFullPageAd read them to skip their own Admob or Facebook cache request.
     */
    public boolean admobFullCached = false, facebookFullCached = false;

    /**
     * Returns the shared instance and creates it on first use.
     */
    public static AdsHelper getInstance() {
        // This first check lets later calls return without taking the lock.
        if (instance == null) {
            // The lock on the class object means only one thread at a time can run the creation
            // step.
            synchronized (AdsHelper.class) {
                // This second check is done under the lock. If two threads both passed the first
                // check, the one that enters second sees the instance the first one created and
                // does not replace it.
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }

    /*Header banner*/
    public void loadHeaderBanner(Activity activity, int position, AdLoadListener listener) {
        // position is an index into headerBannerEntries. Once it reaches the list size the call returns
        // without calling the listener, so a caller waiting on a callback gets none. The index
        // must not be negative, because List.get would throw.
        if (position >= AppConfig2.headerBannerEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.headerBannerEntries.get(position);
        // Logs the position, provider id and ad id on each call, which lets the logs show which
        // entry of the list was used for a given request.
        Log.d("AdsHelper ", "NewEngine getNewBannerHeader " + position + " " + adEntry.providerId + " " + adEntry.adId);
        // Switching on a String throws NullPointerException if providerId is null. Any id not
        // listed here, including a misspelled one, goes to the default branch.
        switch (adEntry.providerId) {
            case "Admob_Banner":
                AdmobAds.getInstance(activity).loadBanner(activity, adEntry.adId, listener);
                break;

            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activity, adEntry.adId, listener);
                break;

            case "Inhouse_Banner":
                // The in-house banner takes the fixed key "top_banner" and does not use the
                // entry's adId.
                new AdLinkHolder().loadTopBanner(activity, "top_banner", listener);
                break;

            case "Startapp_Banner":
                new StartappAds(activity, adEntry.adId).loadBanner(activity, listener);
                break;

            case "Unity_Banner":
                UnityAdsHelper.getInstance().loadBannerAd(activity, adEntry.adId, listener);
                break;

            case "Applovin_Banner":
                // The AppLovin path passes no ad id from the entry, so the provider decides which
                // unit to load.
                AppLovinAdsProvider.getInstance(activity).loadBanner(activity, listener);
                break;
            default:
                // Fallback: AdmobAds loads with AppConfig2.admobBannerId instead of the entry's
                // adId. For example, an entry whose provider is "Admob_banner" (wrong case) does
                // not match the first case, so it loads this fixed id.
                AdmobAds.getInstance(activity).loadBanner(activity, AppConfig2.admobBannerId, listener);

                break;
        }
    }

    /*large banner*/
    public void loadLargeBanner(Activity activity, int position, AdLoadListener listener) {
        // Same bounds rule as the header banner, applied to largeBannerEntries.
        if (position >= AppConfig2.largeBannerEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.largeBannerEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewBannerLarge " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_Banner_Large":
                AdmobAds.getInstance(activity).loadLargeBanner(activity, adEntry.adId, listener);
                break;

            case "Facebook_Banner_Large":
                FacebookAds.getInstance().loadLargeBanner(activity, adEntry.adId, listener);
                break;

            case "Inhouse_Banner_Large":
                // Like the header banner, the in-house large banner uses a fixed key, here
                // "banner_large", and ignores adEntry.adId.
                new AdLinkHolder().loadLargeBanner(activity, "banner_large", listener);
                break;

            case "Applovin_Banner_Large":
                AppLovinAdsProvider.getInstance(activity).loadLargeBanner(activity, listener);
                break;
            default:
                // An unmatched id loads AppConfig2.admobBannerLargeId through AdmobAds.
                AdmobAds.getInstance(activity).loadLargeBanner(activity, AppConfig2.admobBannerLargeId, listener);
                break;
        }
    }

    /*rectangle banner*/
    public void loadRectangleBanner(Activity activity, int position, AdLoadListener listener) {
        // Same bounds rule, applied to rectangleBannerEntries. This slot is the only banner that also accepts
        // a Vungle entry.
        if (position >= AppConfig2.rectangleBannerEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.rectangleBannerEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewBannerRectangle " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_Banner_Rectangle":
                AdmobAds.getInstance(activity).loadRectangleBanner(activity, adEntry.adId, listener);
                break;

            case "Facebook_Banner_Rectangle":
                FacebookAds.getInstance().loadRectangleBanner(activity, adEntry.adId, listener);
                break;

            case "Inhouse_Banner_Rectangle":
                new AdLinkHolder().loadRectangleBanner(activity, "banner_rectangle", listener);
                break;

            case "Vungle_Banner_Rectangle":
                // The Vungle rectangle request goes through VungleHelper.reportBlankId with the
                // entry's id and the caller's listener.
                VungleHelper.getInstance().reportBlankId(activity, adEntry.adId, listener);
                break;

            case "Applovin_Banner_Rectangle":
                AppLovinAdsProvider.getInstance(activity).loadRectangleBanner(activity, listener);
                break;
            default:
                // The fallback uses AppConfig2.admobBannerRectangleId.
                AdmobAds.getInstance(activity).loadRectangleBanner(activity, AppConfig2.admobBannerRectangleId, listener);
                break;
        }
    }

    /*large native*/
    public void loadNativeLarge(Activity activity, int position, AdLoadListener listener) {
        // Same bounds rule, applied to nativeLargeEntries.
        if (position >= AppConfig2.nativeLargeEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.nativeLargeEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewNativeLarge " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_Native_Large":
                // The Admob large and medium native calls differ only in this flag and the id: the
                // large one passes true and the medium one (and its fallback) passes false.
                new AdmobNativeHelper().loadNativeAd(activity, adEntry.adId, true, listener);
                break;

            case "Facebook_Native_Large":
                // FacebookAds.loadNativeAd takes the size flag before the id, which is the reverse
                // of the order AdmobNativeHelper uses.
                FacebookAds.getInstance().loadNativeAd(activity, true, adEntry.adId, listener);
                break;

            case "Inhouse_Large":
                new AdLinkHolder().loadNativeLarge(activity, "native_large", listener);
                break;

            case "Applovin_Native_Large":
                AppLovinAdsProvider.getInstance(activity).loadNativeLarge(activity, listener);
                break;

            case "Startapp_Native_Large":
                // StartappAds gets the entry's adId twice, once in its constructor and once as an
                // argument to the load call.
                new StartappAds(activity, adEntry.adId).loadNativeLarge(activity,adEntry.adId, listener);
                break;
            default:
                // The fallback builds a fresh AdmobNativeHelper with AppConfig2.admobNativeLargeId
                // and the large flag set to true.
                new AdmobNativeHelper().loadNativeAd(activity, AppConfig2.admobNativeLargeId, true, listener);
                break;
        }
    }

    /*medium native*/
    public void loadNativeMedium(Activity activity, int position, AdLoadListener listener) {
        // Same bounds rule, applied to nativeMediumEntries.
        if (position >= AppConfig2.nativeMediumEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.nativeMediumEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_Native_Medium":
                new AdmobNativeHelper().loadNativeAd(activity, adEntry.adId, false, listener);
                break;

            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNativeAd(activity, false, adEntry.adId, listener);
                break;

            case "Inhouse_Medium":
                new AdLinkHolder().loadNativeMedium(activity, "native_medium", listener);
                break;

            case "Applovin_Native_Medium":
                AppLovinAdsProvider.getInstance(activity).loadNativeMedium(activity, listener);
                break;

            case "Startapp_Native_Medium":
                new StartappAds(activity, adEntry.adId).loadNativeMedium(activity,adEntry.adId,listener);
                break;
            default:
                // The medium fallback uses AppConfig2.admobNativeMediumId with the flag set to
                // false.
                new AdmobNativeHelper().loadNativeAd(activity, AppConfig2.admobNativeMediumId, false, listener);
                break;
        }
    }

    /**
     * Exit interstitial. Entries come from exitFullAdsEntries, and nothing is shown until the launch
     * count reaches the threshold below.
     */
    public void showFullAdsOnExit(Activity activity, int position, AdsListener listener) {
        if (position >= AppConfig2.exitFullAdsEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.exitFullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine showFullAdsOnExit " + position + " " + adEntry.providerId + " " + adEntry.adId);
        // The launch count is only read here, not changed. The threshold string is turned into an
        // int by AdUtils.toInt. For example, with a threshold of "3", launch counts 0 to 2 skip
        // the whole switch and leave the listener uncalled, and counts of 3 and above reach a
        // provider.
        if (AdUtils.getLaunchCount(activity) >= AdUtils.toInt(AppConfig2.exitFullAdsThreshold)) {
            switch (adEntry.providerId) {
                case "Admob_FullAds":
                    AdmobAds.getInstance(activity).showInterstitial(activity, adEntry.adId, listener);
                    break;

                case "Facebook_Full_Page_Ads":
                    FacebookAds.getInstance().showInterstitial(adEntry.adId, activity, listener);
                    break;

                case "Inhouse_FullAds":
                    if (AdUtils.isNetworkAvailable(activity)) {
                        // The entry's src and clickLink are copied into the static AppConfig2 exit
                        // fields before the show call, so those fields keep the values of the last
                        // in-house exit ad shown. When the network is down, this branch does
                        // nothing.
                        AppConfig2.exitFullAdsSrc = adEntry.src;
                        AppConfig2.exitFullAdsClickLink = adEntry.clickLink;
                        new AdLinkHolder().showFullAds(activity, "exit_full_ads", AppConfig2.exitFullAdsSrc, AppConfig2.exitFullAdsClickLink, listener);
                    }
                    break;
                case "Startapp_FullAds":
                    // The Startapp id is passed as a string to the constructor and also parsed to
                    // an int for showInterstitial, so the two values must stay consistent.
                    new StartappAds(activity, adEntry.adId).showInterstitial(activity, AdUtils.toInt(adEntry.adId), listener);
                    break;
                case "Vungle_Full_Ads":
                    VungleHelper.getInstance().reportBlankFullId(activity, adEntry.adId, listener);
                    break;

                case "Unity_Full_Ads":
                    // Unity is cached here and shown later. ExitUnityAdTask runs 2200 ms after
                    // this call, which gives the cache request time to finish.
                    // ExitUnityAdsLoadingTask runs at 1000 ms, but it is posted only if the network
                    // was available at call time.
                    UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener, true);
                    // Each posted task holds this helper, the activity, the entry and the listener
                    // until it runs.
                    new Handler().postDelayed(new ExitUnityAdTask(this,activity,adEntry,listener), 2200);
                    if (AdUtils.isNetworkAvailable(activity)) {
                        // Both delays count from this same call, so when both tasks are posted,
                        // the 1000 ms loading task runs before the 2200 ms show task.
                        new Handler().postDelayed(new ExitUnityAdsLoadingTask(this, activity), 1000);
                    }
                    break;

                case "Applovin_Full_Ads":
                    AppLovinAdsProvider.getInstance(activity).showInterstitial(activity, listener);
                    break;
                default:
                    // Unmatched ids show AppConfig2.admobFullAdsId. This is the last branch, so no
                    // break is needed.
                    AdmobAds.getInstance(activity).showInterstitial(activity, AppConfig2.admobFullAdsId, listener);
            }
        }
    }
    /**
     * Launch interstitial. Entries come from launchFullAdsEntries, and the launch count threshold comes
     * from its own setting.
     */
    public void showFullAdsOnLaunch(Activity activity, int position, AdsListener listener) {
        if (position >= AppConfig2.launchFullAdsEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.launchFullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine showFullAdsOnLaunch " + position + " " + adEntry.providerId + " " + adEntry.adId);
        // This works the same way as the exit gate, but it compares against
        // AppConfig2.launchFullAdsThreshold. For example, with a threshold of "0", any launch
        // count of zero or more passes.
        if (AdUtils.getLaunchCount(activity) >= AdUtils.toInt(AppConfig2.launchFullAdsThreshold)) {
            switch (adEntry.providerId) {
                case "Admob_FullAds":
                    AdmobAds.getInstance(activity).showInterstitial(activity, adEntry.adId, listener);
                    break;

                case "Facebook_Full_Page_Ads":
                    // Facebook is shown through LaunchFacebookAdTask after a 2200 ms delay, not
                    // straight away. The 1000 ms LaunchFacebookAdsLoadingTask is posted only when
                    // online.
                    new Handler().postDelayed(new LaunchFacebookAdTask(this,adEntry,activity,listener), 2200);
                    if (AdUtils.isNetworkAvailable(activity)) {
                        new Handler().postDelayed(new LaunchFacebookAdsLoadingTask(this,activity), 1000);
                    }
                    break;

                case "Startapp_FullAds":
                    new StartappAds(activity, adEntry.adId).showInterstitial(activity, AdUtils.toInt(adEntry.adId), listener);
                    break;

                case "Inhouse_FullAds":
                    if (AdUtils.isNetworkAvailable(activity)) {
                        // The launch in-house ad writes its own pair of AppConfig2 fields, so exit
                        // and launch in-house ads do not overwrite each other's src and link.
                        AppConfig2.launchFullAdsSrc = adEntry.src;
                        AppConfig2.launchFullAdsClickLink = adEntry.clickLink;
                        new AdLinkHolder().showFullAds(activity, "launch_full_ads", AppConfig2.launchFullAdsSrc, AppConfig2.launchFullAdsClickLink, listener);
                    }
                    break;

                case "Vungle_Full_Ads":
                    VungleHelper.getInstance().reportBlankFullId(activity, adEntry.adId, listener);
                    break;

                case "Applovin_Full_Ads":
                    AppLovinAdsProvider.getInstance(activity).showInterstitial(activity, listener);
                    break;

                case "Unity_Full_Ads":
                    // This follows the exit Unity pattern: a four-argument call with true,
                    // followed by a delayed LaunchUnityAdTask and an optional
                    // LaunchUnityAdsLoadingTask.
                    UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener, true);
                    new Handler().postDelayed(new LaunchUnityAdTask(this,activity,adEntry,listener), 2200);
                    if (AdUtils.isNetworkAvailable(activity)) {
                        new Handler().postDelayed(new LaunchUnityAdsLoadingTask(this,activity), 1000);
                    }
                    break;
                default:
                    // Launch fallback: an unmatched id shows AppConfig2.admobFullAdsId once the
                    // launch gate has passed.
                    AdmobAds.getInstance(activity).showInterstitial(activity, AppConfig2.admobFullAdsId, listener);
            }
        }
    }
    /*cache launch full page ad*/
    public void cacheLaunchFullPageAd(Activity activity, int position, AdsListener listener) {
        // Uses the same launchFullAdsEntries position as showFullAdsOnLaunch, so the ad cached here matches
        // the one that call shows.
        if (position >= AppConfig2.launchFullAdsEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.launchFullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewLaunchCacheFullPageAd " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_FullAds":
                // The flag is set before the cache call, so it stays true even if the Admob
                // request later fails. The later navigation and exit cache calls then skip Admob.
                admobFullCached = true;
                // Launch and navigation caching pass true as the last argument, while exit caching
                // passes false.
                AdmobAds.getInstance(activity).cacheInterstitial(activity, adEntry.adId, listener, true);
                break;

            case "Facebook_Full_Page_Ads":
                // The Facebook flag follows the same rule as the Admob one: it is set before the
                // request and is not cleared.
                facebookFullCached = true;
                FacebookAds.getInstance().cacheInterstitial(adEntry.adId, activity, listener, true);
                break;

            case "Vungle_Full_Ads":
                VungleHelper.getInstance().reportBlankFullIdWithFlag(activity, adEntry.adId, listener, true);
                break;

            case "Inhouse_FullAds":
                if (AdUtils.isNetworkAvailable(activity)) {
                    // The in-house "cache" fetches nothing here. It only reports loaded when the
                    // network is up, and the content is fetched later when
                    // AdLinkHolder.showFullAds runs.
                    listener.onFullAdLoaded();
                } else {
                    listener.onAdFailed(AdErrorType.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;

            case "Applovin_Full_Ads":
                AppLovinAdsProvider.getInstance(activity).cacheInterstitial(activity, listener, true);
                break;

            case "Unity_Full_Ads":
                // The Unity launch cache always reports a failure with FULL_ADS_UNITY. The Unity
                // request is made instead by the four-argument showFullScreenAd call in the show
                // methods.
                listener.onAdFailed(AdErrorType.FULL_ADS_UNITY, "Context issue ,we cache on dashboard");
                break;

            case "Startapp_FullAds":
                break;

            default:
                // The fallback caches AppConfig2.admobFullAdsId with the flag set to true.
                AdmobAds.getInstance(activity).cacheInterstitial(activity, AppConfig2.admobFullAdsId, listener, true);
                break;
        }
    }

    /*cache navigation full page ad*/
    public void cacheNavFullPageAd(Activity activity, int position, AdsListener listener) {
        // Bounds rule as above, applied to fullAdsEntries, the navigation list.
        if (position >= AppConfig2.fullAdsEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.fullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewNavCacheFullPageAd " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_FullAds":
                // When launch caching has already set the flag, no second cache request is made
                // and this call sends the listener no callback.
                if (!admobFullCached) {
                    AdmobAds.getInstance(activity).cacheInterstitial(activity, adEntry.adId, listener, true);
                }
                break;

            case "Facebook_Full_Page_Ads":
                if (!facebookFullCached) {
                    FacebookAds.getInstance().cacheInterstitial(adEntry.adId, activity, listener, true);
                }
                break;

            case "Vungle_Full_Ads":
                // Vungle caching in the navigation list uses the flagged report call with true,
                // the same call launch caching makes.
                VungleHelper.getInstance().reportBlankFullIdWithFlag(activity, adEntry.adId, listener, true);
                break;

            case "Startapp_FullAds":
                break;

            case "Applovin_Full_Ads":
                AppLovinAdsProvider.getInstance(activity).cacheInterstitial(activity, listener, true);
                break;

            case "Inhouse_FullAds":
                if (AdUtils.isNetworkAvailable(activity)) {
                    // This matches the launch in-house branch: it only checks the network and
                    // reports the result, without fetching anything.
                    listener.onFullAdLoaded();
                } else {
                    listener.onAdFailed(AdErrorType.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;

            case "Unity_Full_Ads":
                // For Unity, the navigation cache uses the four-argument showFullScreenAd with
                // true, the same call the launch and exit show paths make before their delayed
                // tasks.
                UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener, true);
                break;

            default:
                AdmobAds.getInstance(activity).cacheInterstitial(activity, AppConfig2.admobFullAdsId, listener, true);
                break;
        }
    }

    /*full page ad*/
    public void showForcedFullAds(Activity activity, int position, AdsListener listener) {
        // Bounds rule as above, applied to fullAdsEntries, the navigation list. These are the same
        // entries used by showNavFullAds.
        if (position >= AppConfig2.fullAdsEntries.size()) {
            return;
        }

        AdEntry adEntry = AppConfig2.fullAdsEntries.get(position);
        // No threshold gates the named providers here; each one reaches its helper right away.
        // Only the default branch is gated.
        Log.d("AdsHelper ", "NewEngine showForcedFullAds " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_FullAds":
                AdmobAds.getInstance(activity).showInterstitial(activity, adEntry.adId, listener);
                break;

            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showInterstitial(adEntry.adId, activity, listener);
                break;

            case "Inhouse_FullAds":
                if (AdUtils.isNetworkAvailable(activity)) {
                    // The navigation show methods share AppConfig2.fullAdsSrc and
                    // fullAdsClickLink, so each in-house show overwrites them.
                    AppConfig2.fullAdsSrc = adEntry.src;
                    AppConfig2.fullAdsClickLink = adEntry.clickLink;
                    new AdLinkHolder().showFullAds(activity, "full_ads", AppConfig2.fullAdsSrc, AppConfig2.fullAdsClickLink, listener);
                }
                break;
            case "Startapp_FullAds":
                new StartappAds(activity, adEntry.adId).showInterstitial(activity, AdUtils.toInt(adEntry.adId), listener);
                break;

            case "Unity_Full_Ads":
                // The Unity branch makes two calls in a row: first the four-argument call with
                // true, as the cache paths do, then the three-argument call that showNavFullAds
                // uses to show.
                UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener, true);
                UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener);
                break;

            case "Vungle_Full_Ads":
                // Vungle is called with the flagged variant first and then the plain variant used
                // by the navigation and exit show paths.
                VungleHelper.getInstance().reportBlankFullIdWithFlag(activity, adEntry.adId, listener, true);
                VungleHelper.getInstance().reportBlankFullId(activity, adEntry.adId, listener);
                break;

            case "Applovin_Full_Ads":
                // AppLovin is asked to cache with false just before showInterstitial, on the same
                // AppLovinAdsProvider instance.
                AppLovinAdsProvider.getInstance(activity).cacheInterstitial(activity, listener, false);
                AppLovinAdsProvider.getInstance(activity).showInterstitial(activity, listener);
                break;

            default:
                // show only once the counter reaches the configured threshold, then reset it
                if (AdUtils.getFullAdsCount(activity) >= AdUtils.toInt(AppConfig2.fullAdsThreshold)) {
                    AdUtils.setFullAdsCount(activity, 0);
                    AdmobAds.getInstance(activity).showInterstitial(activity, AppConfig2.admobFullAdsId, listener);
                }
                break;
        }
    }

    /*full page ad*/
    public void showNavFullAds(Activity activity, int position, AdsListener listener) {
        // The navigation show has no launch-count or full-ads-count gate. Every matched entry, and
        // the fallback, is shown as soon as the position is in range.
        if (position >= AppConfig2.fullAdsEntries.size()) {
            return;
        }

        AdEntry adEntry = AppConfig2.fullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine showFullAds  navigation " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_FullAds":
                AdmobAds.getInstance(activity).showInterstitial(activity, adEntry.adId, listener);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showInterstitial(adEntry.adId, activity, listener);
                break;

            case "Inhouse_FullAds":
                if (AdUtils.isNetworkAvailable(activity)) {
                    AppConfig2.fullAdsSrc = adEntry.src;
                    AppConfig2.fullAdsClickLink = adEntry.clickLink;
                    new AdLinkHolder().showFullAds(activity, "full_ads", AppConfig2.fullAdsSrc, AppConfig2.fullAdsClickLink, listener);
                }
                break;

            case "Vungle_Full_Ads":
                VungleHelper.getInstance().reportBlankFullId(activity, adEntry.adId, listener);
                break;

            case "Applovin_Full_Ads":
                AppLovinAdsProvider.getInstance(activity).showInterstitial(activity, listener);
                break;

            case "Unity_Full_Ads":
                // Unity shows through the three-argument overload, with no true flag and no
                // delayed tasks. Any earlier request must come from cacheNavFullPageAd.
                UnityAdsHelper.getInstance().showFullScreenAd(activity, adEntry.adId, listener);
                break;
            case "Startapp_FullAds":
                // The Startapp id is parsed with AdUtils.toInt here, as in the other show paths.
                new StartappAds(activity, adEntry.adId).showInterstitial(activity, AdUtils.toInt(adEntry.adId), listener);
                break;

            default:
                // The navigation fallback shows AppConfig2.admobFullAdsId without the counter
                // check used in showForcedFullAds.
                AdmobAds.getInstance(activity).showInterstitial(activity, AppConfig2.admobFullAdsId, listener);
                break;
        }
    }


    /*cache exit full page ad*/
    public void cacheExitFullPageAd(Activity activity, int position, AdsListener listener) {
        // Bounds rule as above, applied to exitFullAdsEntries. This is the same entry that
        // showFullAdsOnExit reads.
        if (position >= AppConfig2.exitFullAdsEntries.size()) {
            return;
        }
        AdEntry adEntry = AppConfig2.exitFullAdsEntries.get(position);
        Log.d("AdsHelper ", "NewEngine getNewExitCacheFullPageAd " + position + " " + adEntry.providerId + " " + adEntry.adId);
        switch (adEntry.providerId) {
            case "Admob_FullAds":
                if (!admobFullCached) {
                    // Exit caching skips Admob when launch caching already set admobFullCached.
                    // Otherwise it caches the exit entry's id with false as the last argument.
                    AdmobAds.getInstance(activity).cacheInterstitial(activity, adEntry.adId, listener, false);
                }
                break;

            case "Unity_Full_Ads":
                // As with launch caching, a Unity exit entry always reports a FULL_ADS_UNITY
                // failure. The exit show path instead makes its own Unity request before
                // ExitUnityAdTask runs.
                listener.onAdFailed(AdErrorType.FULL_ADS_UNITY, "Context issue ,we cache on dashboard");
                break;

            case "Facebook_Full_Page_Ads":
                if (!facebookFullCached) {
                    // The Facebook exit cache follows the same skip rule, based on
                    // facebookFullCached.
                    FacebookAds.getInstance().cacheInterstitial(adEntry.adId, activity, listener, false);
                }
                break;

            case "Vungle_Full_Ads":
                // The Vungle exit cache passes false, while the launch and navigation cache calls
                // pass true.
                VungleHelper.getInstance().reportBlankFullIdWithFlag(activity, adEntry.adId, listener, false);
                break;
            case "Startapp_FullAds":
                break;

            case "Inhouse_FullAds":
                if (AdUtils.isNetworkAvailable(activity)) {
                    // The network check is the only test here; a loaded result does not mean any
                    // in-house content has been fetched.
                    listener.onFullAdLoaded();
                } else {
                    listener.onAdFailed(AdErrorType.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;

            case "Applovin_Full_Ads":
                AppLovinAdsProvider.getInstance(activity).cacheInterstitial(activity, listener, false);
                break;
            default:
                // The fallback caches AppConfig2.admobFullAdsId with false. This is the last
                // branch, so it needs no break.
                AdmobAds.getInstance(activity).cacheInterstitial(activity, AppConfig2.admobFullAdsId, listener, false);
        }
    }
}
