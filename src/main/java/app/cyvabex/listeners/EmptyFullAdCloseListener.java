/*
 * No-op close listener for full-screen ads: closing the ad triggers no further action.
 */
package app.cyvabex.listeners;

import engine.callback.FullAdCloseListener;

public class EmptyFullAdCloseListener implements FullAdCloseListener{

    public final InterstitialAdManager manager;

    public EmptyFullAdCloseListener(InterstitialAdManager theManager){

        this.manager = theManager;
    }
    @Override
    public void onFullAdClosed() {
    }
}
