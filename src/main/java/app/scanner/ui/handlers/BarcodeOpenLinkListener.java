/*
 * Opens the scanned barcode content with an ACTION_VIEW intent, adding an https prefix when the
 * text carries neither scheme.
 */
package app.scanner.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennera.scanner.activity.BarCodeResultActivity;

public class BarcodeOpenLinkListener implements View.OnClickListener {
    public final BarCodeResultActivity activity;

    public BarcodeOpenLinkListener(BarCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!BarCodeResultActivity.getContent(activity).contains("http:")
                &&
                !BarCodeResultActivity.getContent(activity).contains("https:")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://" + BarCodeResultActivity.
                            getContent(activity))));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(BarCodeResultActivity.getContent(activity))));
        }
    }
}
