package app.ui.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public OpenUrlClickListener(HistoryItemActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.resultContent.startsWith("http://") && !activity.resultContent.startsWith("https://")) {
            activity.resultContent = "http://" + activity.resultContent;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(activity.resultContent));
            // If no app can open the address, ActivityNotFoundException is caught and the click
            // does nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }
}
