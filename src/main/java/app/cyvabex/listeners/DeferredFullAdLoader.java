/*
 * Runnable that, when run, asks the manager to load the launch cached full-screen ad for the
 * stored context, passing the close listener through.
 */
package app.cyvabex.listeners;

import android.app.Activity;
import android.content.Context;

import engine.callback.FullAdCloseListener;

public class DeferredFullAdLoader implements Runnable {

    public final InterstitialAdManager manager;
    public final Context context;
    public final FullAdCloseListener listener;

    public DeferredFullAdLoader(InterstitialAdManager thisManager, Context context, FullAdCloseListener closeListener){

        manager = thisManager;
        this.context = context;
        this.listener = closeListener;
    }

    @Override
    public void run() {
        // The context must be an Activity, or this cast fails at run time.
        InterstitialAdManager.loadLaunchCacheFullAds(manager, (Activity) context, listener);
    }
}
