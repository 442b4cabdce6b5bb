/*
 * Closes the secret secure prompt when its close view is clicked; unlike the other close
 * listeners, it requests no ad.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

public class SecretSecureCloseListener implements View.OnClickListener {
    private final SecretSecurePrompt prompt;

    public SecretSecureCloseListener(SecretSecurePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        prompt.finish();
    }
}
