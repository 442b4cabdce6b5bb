package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

/**
 * secondaryParts[0] is required. If the first call fails for any reason, it is retried once with
 * null as the second argument.
 */
public class SecondaryActionClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] secondaryParts;

    public SecondaryActionClickListener(HistoryItemActivity activity, String[] secondaryParts) {

        this.activity = activity;
        this.secondaryParts = secondaryParts;
    }

    @Override
    public void onClick(View v) {
        try {

            ActionUtils.sendMessage(activity, secondaryParts[0],
                    secondaryParts[1]);
        }catch (Exception e){
            ActionUtils.sendMessage(activity, secondaryParts[0],
                    null);
        }
    }
}
