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
        String[] arrAdd;
        String[] arrAddress;
        String cell = null;
        try {
            arrAdd = activity.resultText.split("\n");
            String address = null;
            for (int i = 0; i < arrAdd.length; i++) {
                // Only the text after the first colon of the last "ADR:" line is
                // kept.
                if (arrAdd[i].contains("ADR:")) {
                    String[] str = arrAdd[i].split(":", 2);
                    address = str[1];
                }
            }
            // Up to the first five fields are joined with spaces, so "a;b;c;d;e;f" gives "a b c d e"
            // and "a;b" gives "a b". No ADR line leaves cell null.
            arrAddress = address.split(";");
            for (int j = 0; j < arrAddress.length; j++) {
                System.out.println("CaptureActivity.onClick arrAdd[" + j + "] = " + arrAddress[j].trim());
            }
            cell = TextUtils.join(" ", Arrays.copyOf(arrAddress, Math.min(5, arrAddress.length)));
        } catch (Exception e) {
        }
        ActionUtils.openMap(activity, cell);

    }
}
