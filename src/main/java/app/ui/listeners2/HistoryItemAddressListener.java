package app.ui.listeners2;

import android.text.TextUtils;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

import java.util.Arrays;

public class HistoryItemAddressListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemAddressListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] lines;
        String[] addressFields;
        String addressText = null;
        try {
            lines = activity.resultText.split("\n");
            String address = null;
            for (int i = 0; i < lines.length; i++) {
                // Only the text after the first colon of the last "ADR:" line is
                // kept.
                if (lines[i].contains("ADR:")) {
                    String[] parts = lines[i].split(":", 2);
                    address = parts[1];
                }
            }
            // Up to the first five fields are joined with spaces, so "a;b;c;d;e;f" gives "a b c d e"
            // and "a;b" gives "a b". No ADR line leaves addressText null.
            addressFields = address.split(";");
            for (int j = 0; j < addressFields.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + addressFields[j].trim());
            }
            addressText = TextUtils.join(" ", Arrays.copyOf(addressFields, Math.min(5, addressFields.length)));
        } catch (Exception e) {
        }
        ActionUtils.openMap(activity, addressText);

    }
}
