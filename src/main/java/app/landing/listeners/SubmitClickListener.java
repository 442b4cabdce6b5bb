package app.landing.listeners;

import android.view.View;

import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.LandingActivityV3_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listens to the submit button click.
 */
public class SubmitClickListener extends DebouncingOnClickListener {
    private final LandingActivityV3_ViewBinding binding;
    private final LandingActivityV3 activity;

    public SubmitClickListener(LandingActivityV3_ViewBinding binding, LandingActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Butter Knife's debouncing ignores repeat clicks until the main thread re-enables it, so a
     * double tap submits once.
     */
    @Override
    public void doClick(View v) {
        activity.submitClicked(v);
    }
}
