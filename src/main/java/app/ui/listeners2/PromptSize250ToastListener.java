/*
 * Does the same as the 250 size option, storing 250 through settingsHelper, checking radioButton2
 * and unchecking the other three buttons, and then also shows a "250x250" toast to confirm the
 * choice.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

public class PromptSize250ToastListener implements View.OnClickListener {

    public final SecretSecurePrompt secretPrompt;

    public PromptSize250ToastListener(SecretSecurePrompt secretPrompt) {
        this.secretPrompt = secretPrompt;
    }

    @Override
    public void onClick(View v) {
        this.secretPrompt.settingsHelper.setImageSize(250);
        this.secretPrompt.radioButton1.setChecked(false);
        this.secretPrompt.radioButton2.setChecked(true);
        this.secretPrompt.radioButton3.setChecked(false);
        this.secretPrompt.radioButton4.setChecked(false);
        Toast.makeText(this.secretPrompt, "250x250", Toast.LENGTH_SHORT).show();
    }
}
