/*
 * SMS button of the capture screen. It passes smsParts[0] and smsParts[1] to
 * ActionUtils.sendMessage.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import app.common.ActionUtils;

/**
 * Only a missing smsParts[1] triggers the retry with null. Any other failure from
 * sendMessage propagates.
 */
public class CaptureSmsClickListener implements View.OnClickListener {

    private final CaptureActivity activity;
    private final String[] smsParts;

    public CaptureSmsClickListener(CaptureActivity activity, String[] smsParts) {

        this.activity = activity;
        this.smsParts = smsParts;
    }

    @Override
    public void onClick(View v) {
        try {
            // For a one-element array the second index throws before sendMessage runs, so the call
            // happens exactly once, with null as its last argument. An empty array throws again
            // inside the catch, and that exception leaves onClick.
            ActionUtils.sendMessage(activity, smsParts[0],
                    smsParts[1]);
        }catch (ArrayIndexOutOfBoundsException e){
            ActionUtils.sendMessage(activity, smsParts[0],
                    null);
        }
    }


}
