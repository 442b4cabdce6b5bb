/*
 * Deletes the image stored for the open history item once a dialog button is confirmed. The item's
 * position, read through the activity, selects the thumbnail URI from history prefs. That URI is
 * turned into a file path and deleted through the content resolver.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import camera.scanner.v3.z_qrcode.ui.activity.HistoryItemActivity;

import com.microapps.scanner.R;

import java.io.File;

import app.common.ActionUtils;
import app.prefs.HistoryPrefs;

public class HistoryItemDeleteListener implements DialogInterface.OnClickListener {
    private final HistoryItemActivity activity;

    public HistoryItemDeleteListener(HistoryItemActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        File file;
        String thumNail = HistoryItemActivity.getHistoryPrefs(activity).getThumbnail(activity, HistoryItemActivity.getPosition(activity));
        String filePath = ActionUtils.getPathFromUri(activity, Uri.parse(thumNail));

        HistoryPrefs appPrefs = new HistoryPrefs(activity);

        file = new File(filePath);
        // Only a successful delete marks the entry deleted, records its position and the delete
        // flag in a new prefs object, shows a toast and closes the screen.
        if (ActionUtils.deleteFile(activity.getContentResolver(), file)) {
            appPrefs.setHistoryDeleted(HistoryItemActivity.getPosition(activity), true);
            appPrefs.setDeleteItemPos(HistoryItemActivity.getPosition(activity));
            appPrefs.setDeleteItemHistory(true);
            file.delete();
            Toast.makeText(activity, activity.getResources().getString(R.string.image_delete), Toast.LENGTH_SHORT).show();
            activity.finish();

        }
    }

    }
