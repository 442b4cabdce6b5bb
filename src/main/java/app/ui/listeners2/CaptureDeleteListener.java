/*
 * Deletes the image behind the current capture's history entry once a dialog button is confirmed.
 * The thumbnail URI stored at the activity's position is turned into a file path and deleted
 * through the content resolver. Only after that succeeds are the history flags updated, a toast
 * shown and the screen closed.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.CaptureActivity;

import com.microapps.scanner.R;

import java.io.File;

import app.common.ActionUtils;
import app.prefs.HistoryPrefs;

public class CaptureDeleteListener implements DialogInterface.OnClickListener {
    private final CaptureActivity activity;

    public CaptureDeleteListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        File file;
        String thumNail = CaptureActivity.getHistoryStore(activity).getThumbnail(activity, activity.pos);
        String filePath=ActionUtils.getPathFromUri(activity, Uri.parse(thumNail));

        HistoryPrefs appPrefs=new HistoryPrefs(activity);

        file = new File(filePath);
        // If the deletion through the content resolver fails, nothing is recorded and the screen
        // stays open.
        if(ActionUtils.deleteFile(activity.getContentResolver(),file)) {
            appPrefs.setHistoryDeleted(activity.pos, true);
            appPrefs.setDeleteItemPos(activity.pos);
            appPrefs.setDeleteItemHistory(true);
            file.delete();
            Toast.makeText(activity,activity.getResources().getString(R.string.image_delete), Toast.LENGTH_SHORT).show();
            activity.finish();

        }
    }
}
