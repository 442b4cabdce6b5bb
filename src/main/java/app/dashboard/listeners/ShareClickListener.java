/*
 * Forwards a tap to MainActivityV3.shareApp. The ButterKnife base drops clicks that arrive while
 * one is still being dispatched, so a quick double tap calls shareApp only once.
 */
package app.dashboard.listeners;

import android.view.View;

import camera.scanner.v3.dashboard.ui.MainActivityV3;
import camera.scanner.v3.dashboard.ui.MainActivityV3_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ShareClickListener extends DebouncingOnClickListener{

    public final MainActivityV3_ViewBinding binding;
    public final MainActivityV3 activity;


    public ShareClickListener(MainActivityV3_ViewBinding binding, MainActivityV3 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.shareApp();
    }
}
