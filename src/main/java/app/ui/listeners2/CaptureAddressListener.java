package app.ui.listeners2;

import android.text.TextUtils;
import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

import java.util.Arrays;

public class CaptureAddressListener implements View.OnClickListener {
    private final CaptureActivity activity;

    public CaptureAddressListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] lines;
        String[] addressFields;
        String addressText = null;
        try {
            lines = CaptureActivity.getResultText(activity).split("\n");
            String address = null;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("ADR:")) {
                    String[] parts = lines[i].split(":", 2);
                    address = parts[1];
                }
            }
            System.out.println("CaptureActivity.onClick " + address);
            // Up to the first five ";" fields, so "a;b;c;d;e;f" becomes "a b c d e" and "a;b" becomes
            // "a b". A missing "ADR:" line leaves address null, and addressText with it.
            addressFields = address.split(";");
            for (int j = 0; j < addressFields.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + addressFields[j].trim());
            }
            addressText = TextUtils.join(" ", Arrays.copyOf(addressFields, Math.min(5, addressFields.length)));
        } catch (Exception e) {
        }
        System.out.println("CaptureActivity.onClick " + addressText);
        ActionUtils.openMap(activity, addressText);
    }
}
