package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

/**
 * Only a missing secondaryParts[1] triggers the retry with null. Any other failure from
 * sendMessage propagates.
 */
public class CaptureSecondaryClickListener implements View.OnClickListener {

    private final CaptureActivity activity;
    private final String[] secondaryParts;

    public CaptureSecondaryClickListener(CaptureActivity activity, String[] secondaryParts) {

        this.activity = activity;
        this.secondaryParts = secondaryParts;
    }

    @Override
    public void onClick(View v) {
        try {
            ActionUtils.sendMessage(activity, secondaryParts[0],
                    secondaryParts[1]);
        }catch (ArrayIndexOutOfBoundsException e){
            ActionUtils.sendMessage(activity, secondaryParts[0],
                    null);
        }
    }


}
