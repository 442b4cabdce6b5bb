/*
 * Opens a map for a history entry's location. It splits the first coordinates string at commas and
 * passes latitude and longitude to ActionUtils.openMap.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class MapClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] coordinates;

    public MapClickListener(HistoryItemActivity activity, String[] coordinates) {

        this.activity = activity;
        this.coordinates = coordinates;
    }

    @Override
    public void onClick(View v) {
        String latitude = null;
        String longitude = null;

        try {
            // "48.85,2.35" gives latitude "48.85" and longitude "2.35". With no comma, parts[1]
            // throws, so latitude is set, longitude stays null, and openMap is still called.
            String[] parts = coordinates[0].split(",");
            latitude = parts[0];
            longitude = parts[1];
        }catch (Exception e){

        }
        System.out.println("1091 latitude and longitude "+latitude+"& "+longitude);

        ActionUtils.openMap(activity, latitude, longitude);
    }
}
