/*
 * Forwards a share-button click to the landing activity's shareClicked, along with the view that
 * was clicked.
 */
package app.landing.listeners;

import android.view.View;

import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.LandingActivityV3_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listens to the share button click.
 */
public class ShareClickListener extends DebouncingOnClickListener {
    private final LandingActivityV3_ViewBinding binding;
    private final LandingActivityV3 activity;

    public ShareClickListener(LandingActivityV3_ViewBinding binding, LandingActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Butter Knife's debouncing ignores repeat clicks until the main thread re-enables it, so a
     * double tap shares once.
     */
    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls this from its onClick only while clicks are enabled.
        activity.shareClicked(v);
    }
}
