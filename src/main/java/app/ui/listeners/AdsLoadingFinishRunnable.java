/*
 * When run, finishes the AdsLoadingActivity it was built with; when that happens is set entirely
 * by whoever posts or runs it.
 */
package app.ui.listeners;

import app.ui.AdsLoadingActivity;

public class AdsLoadingFinishRunnable implements Runnable {
    public final AdsLoadingActivity activity;

    public AdsLoadingFinishRunnable(AdsLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
