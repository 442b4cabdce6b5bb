/*
 * Returns from the save prompt to a new capture screen that carries the prompt's scan data. It
 * then shows an ad, closes the prompt and reports that the image was saved.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;
import camera.scanner.v3.z_qrcode.ui.activity.SaveQrPrompt;

import app.cyvabex.listeners.InterstitialAdManager;

public class SaveQrReturnListener implements View.OnClickListener {

    private final SaveQrPrompt prompt;

    public SaveQrReturnListener(SaveQrPrompt prompt) {
        this.prompt = prompt;
    }
    @Override
    public void onClick(View v) {

        // Six values are copied from the prompt under fixed string keys: value, bitmap URI, scan
        // type, content, result type and result text. Renaming a key here changes what a reader of
        // that key receives.
        Intent intent = new Intent(prompt, CaptureActivity.class);
        intent.putExtra("value", SaveQrPrompt.getValue(prompt));
        intent.putExtra("bitmap", SaveQrPrompt.getBitmapUri(prompt));
        intent.putExtra("type", SaveQrPrompt.getScanType(prompt));
        intent.putExtra("content", SaveQrPrompt.getContent(prompt));
        intent.putExtra("resultType", SaveQrPrompt.getResultType(prompt));
        intent.putExtra("resultText", SaveQrPrompt.getResultText(prompt));
        prompt.startActivity(intent);
        InterstitialAdManager.getInstance().showAd(prompt,false);
        prompt.finish();
        Toast.makeText(prompt,"Image has been saved successfully", Toast.LENGTH_LONG).show();
    }

}
