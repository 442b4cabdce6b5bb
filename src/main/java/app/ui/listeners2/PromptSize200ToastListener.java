/*
 * Click handler for the 200 option of SecretSecurePrompt: saves the size through settingsHelper,
 * updates the four radio buttons and confirms with a short toast.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

/**
 * Stores size 200 and shows it as the selected option.
 */
public class PromptSize200ToastListener implements View.OnClickListener {
    public final SecretSecurePrompt prompt;

    public PromptSize200ToastListener(SecretSecurePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View view) {
        prompt.settingsHelper.setImageSize(200);
        // Buttons are set by hand so only the first stays checked.
        prompt.radioButton1.setChecked(true);
        prompt.radioButton2.setChecked(false);
        prompt.radioButton3.setChecked(false);
        prompt.radioButton4.setChecked(false);
        // The toast uses the prompt activity as its context and shows on every click, even when
        // 200 was already selected.
        Toast.makeText(prompt, "200x200", Toast.LENGTH_SHORT).show();
    }
}
