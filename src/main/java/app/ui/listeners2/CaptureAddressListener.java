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
        String[] arrAdd;
        String[] arrAddress;
        String cell = null;
        try {
            arrAdd = CaptureActivity.getResultText(activity).split("\n");
            String address = null;
            for (int i = 0; i < arrAdd.length; i++) {
                if (arrAdd[i].contains("ADR:")) {
                    String[] str = arrAdd[i].split(":", 2);
                    address = str[1];
                }
            }
            System.out.println("CaptureActivity.onClick " + address);
            // Up to the first five ";" fields, so "a;b;c;d;e;f" becomes "a b c d e" and "a;b" becomes
            // "a b". A missing "ADR:" line leaves address null, and cell with it.
            arrAddress = address.split(";");
            for (int j = 0; j < arrAddress.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + arrAddress[j].trim());
            }
            cell = TextUtils.join(" ", Arrays.copyOf(arrAddress, Math.min(5, arrAddress.length)));
        } catch (Exception e) {
        }
        System.out.println("CaptureActivity.onClick " + cell);
        ActionUtils.openMap(activity, cell);
    }
}
