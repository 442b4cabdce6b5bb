/*
 * Sends each debounced back-button click to LandingActivityV3.backClicked along with the clicked
 * view.
 */
package app.landing.listeners;

import android.view.View;

import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.LandingActivityV3_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listens to the back button click.
 */
public class BackClickListener extends DebouncingOnClickListener {

    private final LandingActivityV3_ViewBinding binding;
    private final LandingActivityV3 activity;

    public BackClickListener(LandingActivityV3_ViewBinding binding, LandingActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base onClick calls this only while clicks are enabled, so rapid repeat taps are dropped
     * until the main thread re-enables them.
     */
    @Override
    public void doClick(View v) {
        activity.backClicked(v);
    }
}
