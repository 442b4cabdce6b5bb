package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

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
                    String[] str = arrAdd[i].split(":");
                    address = str[1];
                }
            }
            System.out.println("CaptureActivity.onClick " + address);
            // Needs at least five ";" fields, so "a;b;c;d;e" becomes "a b c d e". Fewer fields
            // leave cell null. A missing "ADR:" line leaves address null, which this index-only
            // catch does not cover.
            arrAddress = address.split(";");
            for (int j = 0; j < arrAddress.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + arrAddress[j].trim());
            }
            cell = arrAddress[0] + " " + arrAddress[1] + " " + arrAddress[2] + " " + arrAddress[3] + " " + arrAddress[4];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        System.out.println("CaptureActivity.onClick " + cell);
        ActionUtils.openMap(activity, cell);
    }
}
