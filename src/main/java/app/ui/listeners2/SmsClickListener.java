/*
 * Click handler that passes the activity and the first two entries of smsParts to
 * ActionUtils.sendMessage.
 */
package app.ui.listeners2;

import android.view.View;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import app.common.ActionUtils;

/**
 * smsParts[0] is required. If the first call fails for any reason, it is retried once with
 * null as the second argument.
 */
public class SmsClickListener implements View.OnClickListener {

    private final HistoryItemActivity activity;
    private final String[] smsParts;

    public SmsClickListener(HistoryItemActivity activity, String[] smsParts) {

        this.activity = activity;
        this.smsParts = smsParts;
    }

    @Override
    public void onClick(View v) {
        // An array of length one makes smsParts[1] throw, so the catch sends with null as the
        // second part; the retry has no handler of its own and can throw out of onClick.
        try {

            ActionUtils.sendMessage(activity, smsParts[0],
                    smsParts[1]);
        }catch (Exception e){
            ActionUtils.sendMessage(activity, smsParts[0],
                    null);
        }
    }
}
