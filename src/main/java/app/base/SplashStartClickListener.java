/*
 * Handles the splash start button: it logs a letStart event carrying the clicked view's id, opens
 * the main screen, then clears the consent-required flag that SplashAnimationListener checks.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import camera.scanner.v3.SplashActivity_V3;

public class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity_V3 activity;

    public SplashStartClickListener(SplashActivity_V3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("letStart", v.getId());
        activity.analytics.logEvent("letStart", bundle);
        SplashActivity_V3.openMainActivityFromCallback(activity);
        SplashActivity_V3.getConsentHelper(activity).setConsentRequired(false);
    }
}
