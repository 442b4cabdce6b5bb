/*
 * Turns the device's Wi-Fi on from the capture screen, getting WifiManager from the application
 * context.
 */
package app.ui.listeners2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

public class CaptureEnableWifiClickListener implements View.OnClickListener {

    private final CaptureActivity activity;

    public CaptureEnableWifiClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The boolean that setWifiEnabled returns is not used, so the click gives no sign of
        // whether Wi-Fi was switched on.
        wifiManager.setWifiEnabled(true);
    }
}
