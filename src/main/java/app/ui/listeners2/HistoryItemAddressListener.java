package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

public class HistoryItemAddressListener implements View.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemAddressListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] arrAdd;
        String[] arrAddress;
        String cell = null;
        try {
            arrAdd = activity.resultText.split("\n");
            String address = null;
            for (int i = 0; i < arrAdd.length; i++) {
                // Only the text between the first and second colon of the last "ADR:" line is
                // kept.
                if (arrAdd[i].contains("ADR:")) {
                    String[] str = arrAdd[i].split(":");
                    address = str[1];
                }
            }
            // Fields 0 to 4 are joined with spaces, so "a;b;c;d;e" gives "a b c d e". Fewer
            // fields, or no ADR line, leave cell null.
            arrAddress = address.split(";");
            for (int j = 0; j < arrAddress.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + arrAddress[j].trim());
            }
            cell = arrAddress[0] + " " + arrAddress[1] + " " + arrAddress[2] + " " + arrAddress[3] + " " + arrAddress[4];
        } catch (Exception e) {
        }
        ActionUtils.openMap(activity, cell);

    }
}
