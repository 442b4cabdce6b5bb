/*
 * Short-lived screen that, on creation, posts AdsLoadingFinishRunnable to run after SHOW_TIME.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.microapps.scanner.R;

import app.ui.listeners.AdsLoadingFinishRunnable;

/**
 * "Loading ad" screen put over the app while a full ad is on its way; it closes itself.
 */
public class AdsLoadingActivity extends Activity {

    /**
     * Delay in milliseconds: 1500 ms is 1.5 seconds.
     */
    public static final long SHOW_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_loading);
        // new Handler() binds to the main looper because onCreate runs on the main thread. The
        // post is not cancelled if the activity goes away sooner.
        new Handler().postDelayed(new AdsLoadingFinishRunnable(this), SHOW_TIME);
    }
}
