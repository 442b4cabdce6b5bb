package app.landing.listeners;

import android.view.View;

import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.LandingActivityV3_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced: a double tap reaches retakeClicked once, as repeat clicks are ignored until the main
 * thread re-enables it.
 */
public class RetakeClickListener extends DebouncingOnClickListener {
    private final LandingActivityV3_ViewBinding binding;
    private final LandingActivityV3 activity;

    public RetakeClickListener(LandingActivityV3_ViewBinding binding, LandingActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.retakeClicked(v);
    }
}
