/*
 * Drives the ad layer through Robolectric activities and a StandInServer, checking three paths. A
 * native banner slot falls through its configured providers in order. The launch interstitial is
 * loaded at the splash, and its close callback opens the dashboard. A premium user gets neither a
 * banner nor a full ad. Each test applies its config before building the activity, then idles the
 * main looper so queued ad callbacks run before the asserts. The singletons and fill switches are
 * static and shared, so setUp and tearDown reset them around every test.
 */
package app.cyvabex.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.microapps.scanner.R;

import ads.AdsHelper;
import app.ads.AppConfig2;
import app.ads.CyvaBex;
import app.ads.MasterConfigStore;
import app.ads2.AdUtils;
import app.ads2.AdmobAds;
import app.campaign.BannerRequest;
import camera.scanner.v3.SplashActivity_V3;
import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.dashboard.ui.ShowChooserActivity;
import common.inapp.SubscriptionStore;
import standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    /**
     * A fresh server is started for every test and stopped in tearDown. Its base URL goes into
     * both static httpBaseUrl fields, so config and banner requests reach it.
     */
    private StandInServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppConfig2.httpBaseUrl = server.getBaseUrl();
        BannerRequest.httpBaseUrl = server.getBaseUrl();
        app = RuntimeEnvironment.getApplication();
        // Nulling the three singletons makes getInstance build new ones, so a manager or a loaded
        // ad from an earlier test can't leak in. The last test's assertNull on AdmobAds.instance
        // relies on this reset.
        InterstitialAdManager.instance = null;
        AdsHelper.instance = null;
        AdmobAds.instance = null;
        // Both switches start true, so every network fills unless a test turns one off. tearDown
        // restores them because they are static.
        MobileAds.fill = true;
        AdSettings.fill = true;
    }

    @After
    public void tearDown() {
        MobileAds.fill = true;
        AdSettings.fill = true;
        server.stop();
    }

    @Test
    public void bannerSlotFallsBackFromAFailingNetworkToTheNextAndShowsItsView() {
        // The order of the providers array is the fallback order: Facebook medium is tried first
        // and Admob medium second.
        new CyvaBex().applyConfig("{\"providers\":[{\"provider_id\":\"Facebook_Native_Medium\",\"ad_id\":\"fb-medium\"},"
                + "{\"provider_id\":\"Admob_Native_Medium\",\"ad_id\":\"admob-medium\"}]}");
        // With this switch off the first provider does not fill, so the slot has to end up holding
        // the second provider's view.
        AdSettings.fill = false;

        ShowChooserActivity chooser = Robolectric.buildActivity(ShowChooserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The adsbanner container holds one inner slot. That slot must have exactly one child,
        // whose own first child is Admob's UnifiedNativeAdView, so the failed first attempt left
        // nothing behind.
        ViewGroup slot = (ViewGroup) ((ViewGroup) chooser.findViewById(R.id.adsbanner)).getChildAt(0);
        assertEquals(1, slot.getChildCount());
        assertTrue(((ViewGroup) slot.getChildAt(0)).getChildAt(0) instanceof UnifiedNativeAdView);
    }

    @Test
    public void launchFullAdIsCachedAndTheCloseCallbackOpensTheDashboard() throws Exception {
        // Marking consent as not required lets the splash skip its start layout, as
        // SplashActivity_V3Test shows, and go on to the launch ad.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("consent_required", false).apply();
        new MasterConfigStore(app).saveConfig(server.file("master_config.json"));

        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // One launch is counted, the interstitial stays loaded on the AdmobAds singleton, and the
        // close callback has started MainActivityV3.
        assertEquals(1, AdUtils.getLaunchCount(splash));
        assertTrue(AdmobAds.getInstance(splash).interstitialAd.isLoaded());
        assertEquals(MainActivityV3.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithAdRemovalGetsNoAd() throws Exception {
        new CyvaBex().applyConfig(server.file("master_config.json"));
        // Premium is set after a config that does carry ads, so only the subscription can be what
        // suppresses them.
        new SubscriptionStore(app).setPremium(true);

        ShowChooserActivity chooser = Robolectric.buildActivity(ShowChooserActivity.class).setup().get();
        // Both the banner path and the full-ad path are called directly. After idling, the slot
        // must be empty, the full-ad count zero and AdmobAds never created.
        InterstitialAdManager.getInstance().showAd(chooser, true);
        InterstitialAdManager.getInstance().showLaunchFullAd(chooser);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewGroup) ((ViewGroup) chooser.findViewById(R.id.adsbanner)).getChildAt(0)).getChildCount());
        assertEquals(0, AdUtils.getFullAdsCount(chooser));
        assertNull(AdmobAds.instance);
    }
}
