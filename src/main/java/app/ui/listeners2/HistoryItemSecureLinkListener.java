/*
 * Opens the secret secure prompt for the history item's encoded URL, placed under the
 * "secure_link" extra.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;
import camera.scanner.v3.z_qrcode.ui.activity.SecretSecurePrompt;

import app.common.ActionUtils;

public class HistoryItemSecureLinkListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemSecureLinkListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fixed encode-link prefix appears only in this log line, and the prompt receives the
        // encoded URL without it.
        System.out.println("404 getEncodeLink " + ActionUtils.encodeLinkPrefix + activity.encodedUrl);
        activity.startActivity(new Intent(activity, SecretSecurePrompt.class).putExtra("secure_link", activity.encodedUrl));
    }
}
