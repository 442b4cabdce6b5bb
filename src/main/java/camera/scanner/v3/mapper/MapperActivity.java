/*
 * Routes a launch or notification click, described by the "click_type" and "click_value" intent
 * extras, to a screen and then closes without showing anything. onCreate reads both extras and
 * finishes at once if either is missing or the type is unknown. A "url" type passes the pair on to
 * the splash screen unchanged. A "deeplink" type goes through routeDeepLink, which maps the value
 * to a screen or hands it to the splash screen through startSplashWithClick, so the splash screen
 * receives the same keys this activity reads.
 */
package camera.scanner.v3.mapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.cyvabex.listeners.InterstitialAdManager;
import app.ads2.AdUtils;

import camera.scanner.v3.SplashActivity_V3;
import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.drive.ui.CloudRetrieveActivity;
import camera.scanner.v3.z_qrcode.ui.activity.HistoryActivity;
import camera.scanner.v3.z_qrcode.ui.activity.QRSettingActivity;

public class MapperActivity extends Activity {
    public Intent intent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fully transparent background, so this routing screen shows nothing before it closes.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        InterstitialAdManager.getInstance().initAds(this);
        this.intent = getIntent();
        String stringExtra = this.intent.getStringExtra("click_type");
        String stringExtra2 = this.intent.getStringExtra("click_value");
        System.out.println("0643 key value " + stringExtra2);
        // Both extras are required. If either is null, nothing is started and the activity just
        // closes.
        if (stringExtra == null || stringExtra2 == null) {
            finish();
        } else if (stringExtra.equalsIgnoreCase("url")) {
            // The splash screen gets the same type and value, so it handles the url itself. finish
            // follows so this screen does not stay in the back stack.
            startSplashWithClick(stringExtra, stringExtra2);
            finish();
        } else if (stringExtra.equalsIgnoreCase("deeplink")) {
            // No finish here, because routeDeepLink finishes the activity itself as its first
            // step.
            routeDeepLink(stringExtra, stringExtra2);
        } else {
            finish();
        }
    }

    /**
     * Finishes first, then starts the screen chosen by str2. str is only passed on to the splash
     * screen. Values not listed start nothing, so the activity simply closes. If starting a screen
     * throws, it falls back to a plain splash launch. str2 cannot be null here, because onCreate
     * checks it before calling, and a switch on a null String would throw.
     */
    public final void routeDeepLink(String str, String str2) {
        finish();
        try {
            switch (str2) {
                case "_splash_launch":  startActivity(new Intent(this, SplashActivity_V3.class));
                break;
                case "gcm_applaunch":   startActivity(new Intent(this, MainActivityV3.class));
                break;
                case "gcm_moreapp":   new AdUtils().openMoreApps(this);
                break;
                // These values are not handled here: they go to the splash screen with type
                // "deeplink", so it can act on them after launch.
                case "gcm_feedback":   startSplashWithClick(str, "gcm_feedback");
                break;
                case "gcm_rateapp":   startSplashWithClick(str, "gcm_rateapp");
                break;
                case "gcm_shareapp":   startSplashWithClick(str, "gcm_shareapp");
                break;
                case "gcm_removeads":   startSplashWithClick(str, "gcm_removeads");
                break;
                case "gcm_force_appUpdate":   startSplashWithClick(str, "gcm_force_appUpdate");
                break;
                case "qr_history":   startActivity(new Intent(this, HistoryActivity.class));
                break;
                case "qr_setting":   startActivity(new Intent(this, QRSettingActivity.class));
                break;
                case "scanqr":   startSplashWithClick(str, "scanqr");
                break;
                case "mydoc":   startActivity(new Intent(this, MainActivityV3.class));
                break;
                case "cloudbackup":   startActivity(new Intent(this, CloudRetrieveActivity.class));
                break;
                default:   break;
            }
        } catch (Exception e) {
            finish();
            startActivity(new Intent(this, SplashActivity_V3.class));
        }
    }

    /**
     * Uses the same extra keys that onCreate reads, so the splash screen sees the click pair under
     * the names this activity expects.
     */
    public final void startSplashWithClick(String str, String str2) {
        startActivity(new Intent(this, SplashActivity_V3.class).putExtra("click_type", str).putExtra("click_value", str2));
    }
}
