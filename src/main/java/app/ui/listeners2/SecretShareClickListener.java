/*
 * Click handler that builds a share text from the stored image size and the prompt's secureLink
 * and passes it to SecretSecurePrompt.startShare.
 */
package app.ui.listeners2;

import android.view.View;

import app.common.ActionUtils;
import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

/**
 * Shares the image size text followed directly by secureLink, with no separator between them.
 */
public class SecretShareClickListener implements View.OnClickListener {
    public final SecretSecurePrompt prompt;

    public SecretShareClickListener(SecretSecurePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View view) {
        // The size is read when the button is clicked, so a size picked just before sharing is the
        // one used.
        SecretSecurePrompt.startShare(prompt,
                ActionUtils.qrCodeLinkPrefix(prompt.settingsHelper.getImageSize()) +
                        prompt.secureLink);
    }
}
