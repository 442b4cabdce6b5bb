/*
 * Click handler for the 350 option of SecretSecurePrompt: saves the size through settingsHelper
 * and checks the fourth radio button by hand, clearing the others, and shows no toast, unlike the
 * 200 handler.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

public class PromptSize350Listener implements View.OnClickListener {
    private final SecretSecurePrompt prompt;

    public PromptSize350Listener(SecretSecurePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        // Stores 5 * 60 + 50 = 350, checks the fourth radio button and clears the other three.
        prompt.settingsHelper.setImageSize(5 * 60 + 50);
        prompt.radioButton1.setChecked(false);
        prompt.radioButton2.setChecked(false);
        prompt.radioButton3.setChecked(false);
        prompt.radioButton4.setChecked(true);
    }
}
