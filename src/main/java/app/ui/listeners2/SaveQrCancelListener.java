/*
 * Closes the save prompt on click and then shows an ad through the shared interstitial ad manager
 * instance rather than through an activity field.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.SaveQrPrompt;

import app.cyvabex.listeners.InterstitialAdManager;

public class SaveQrCancelListener implements View.OnClickListener {
    private final SaveQrPrompt prompt;

    public SaveQrCancelListener(SaveQrPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        prompt.finish();
        InterstitialAdManager.getInstance().showAd(prompt,false);
    }
}
