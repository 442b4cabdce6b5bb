/*
 * Map button of the capture screen. It splits the first coordinate string at commas and passes the
 * first two pieces to ActionUtils.openMap.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

/**
 * Opens a map from coordinates[0], read as "lat,long".
 */
public class CaptureMapClickListener implements View.OnClickListener {

    private final CaptureActivity activity;
    private final String[] coordinates;

    public CaptureMapClickListener(CaptureActivity activity, String[] coordinates) {

        this.activity = activity;
        this.coordinates = coordinates;
    }

    @Override
    public void onClick(View v) {

            String latitude = null;
            String longitude = null;

            // Only index errors are caught, so a missing longitude stays null. A null
            // coordinates[0] still throws.
            try {
                // For "12.5,77.6" this gives latitude 12.5 and longitude 77.6. For "12.5" alone
                // the second index throws and longitude stays null. An empty coordinates array
                // throws at the first index, leaving both null.
                String[] parts = coordinates[0].split(",");
                latitude = parts[0];
                // Any pieces after the second comma-separated part are ignored.
                longitude = parts[1];
            }catch (ArrayIndexOutOfBoundsException e){

            }
            System.out.println("1091 latitude and longitude "+latitude+"& "+longitude);

            ActionUtils.openMap(activity, latitude, longitude);
        }
    }
