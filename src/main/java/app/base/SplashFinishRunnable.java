/*
 * When run, opens the main screen through the splash activity's static callback helper.
 */
package app.base;

import camera.scanner.v3.SplashActivity_V3;

public class SplashFinishRunnable implements Runnable {
    public final SplashActivity_V3 activity;

    public SplashFinishRunnable(SplashActivity_V3 activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        SplashActivity_V3.openMainActivityFromCallback(activity);
    }

}
