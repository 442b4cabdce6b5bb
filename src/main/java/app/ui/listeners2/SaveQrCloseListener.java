/*
 * Finishes the save prompt when its close view is clicked, then asks the singleton interstitial ad
 * manager to show an ad over the prompt.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.SaveQrPrompt;

import app.cyvabex.listeners.InterstitialAdManager;

public class SaveQrCloseListener implements View.OnClickListener {
    private final SaveQrPrompt prompt;

    public SaveQrCloseListener(SaveQrPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        prompt.finish();

        InterstitialAdManager.getInstance().showAd(prompt,false);
    }
}
