/*
 * Handles the 250 size option: it stores 250 as the image size through settingsHelper, checks
 * radioButton2 and unchecks the other three, so exactly one of the four size buttons shows as
 * chosen.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

public class PromptSize250Listener implements View.OnClickListener {

    public final SecretSecurePrompt secretPrompt;


    public PromptSize250Listener(SecretSecurePrompt secretPrompt) {
        this.secretPrompt = secretPrompt;
    }

    @Override
    public void onClick(View v) {
        this.secretPrompt.settingsHelper.setImageSize(250);
        this.secretPrompt.radioButton1.setChecked(false);
        this.secretPrompt.radioButton2.setChecked(true);
        this.secretPrompt.radioButton3.setChecked(false);
        this.secretPrompt.radioButton4.setChecked(false);
    }
}
