/*
 * Handles the 350 size option: it stores 350 as the image size through settingsHelper, checks
 * radioButton4 and unchecks the other three buttons, then shows a "350x350" toast to confirm the
 * choice.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

public class PromptSize350ToastListener implements View.OnClickListener {

    public final SecretSecurePrompt secretPrompt;


    public PromptSize350ToastListener(SecretSecurePrompt secretPrompt) {
        this.secretPrompt = secretPrompt;
    }

    @Override
    public void onClick(View v) {
        this.secretPrompt.settingsHelper.setImageSize(350);
        this.secretPrompt.radioButton1.setChecked(false);
        this.secretPrompt.radioButton2.setChecked(false);
        this.secretPrompt.radioButton3.setChecked(false);
        this.secretPrompt.radioButton4.setChecked(true);
        Toast.makeText(this.secretPrompt, "350x350", Toast.LENGTH_SHORT).show();
    }
}
