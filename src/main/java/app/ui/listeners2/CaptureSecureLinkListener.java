/*
 * Opens the secret secure prompt for the capture's encoded text, placed under the "secure_link"
 * extra.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;
import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

import app.common.ActionUtils;

public class CaptureSecureLinkListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureSecureLinkListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only this log line combines the link prefix chosen by the saved image size with the
        // encoded text. The intent below carries the encoded text alone.
        System.out.println("404 getEncodeLink cap " + ActionUtils.qrCodeLinkPrefix(activity.appPrefs.getImageSize()) + activity.encodedText);
        activity.startActivity(new Intent(activity, SecretSecurePrompt.class).putExtra("secure_link", activity.encodedText));
    }
}
