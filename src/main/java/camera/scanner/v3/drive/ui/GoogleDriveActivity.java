/*
 * Uploads each file passed in the intent list to the signed-in Google account's Drive through a
 * DriveTask. The first callback does the uploads and counts the successes. The second shows that
 * count in a toast and closes the screen. The count field is the only state the two callbacks
 * share.
 */
package camera.scanner.v3.drive.ui;

import android.os.Bundle;
import android.widget.Toast;

import app.dashboard.listeners.BaseProActivity;
import app.files.tasks.DriveTask;

import camera.scanner.v3.utils.AppUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Uploads the files of "PARAM_EXTRA_LIST" to the signed-in account's Drive off the main thread,
 * then tells the user how many went up and closes.
 */
public class GoogleDriveActivity extends BaseProActivity {
    /**
     * The upload callback increments this and the finishing callback reads it, so it holds the
     * number of files whose create call returned.
     */
    public int count = 0;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the extra is absent, and the loop is then skipped, so the toast reads
        // "0 files uploaded to Drive".
        ArrayList<File> files = (ArrayList<File>) getIntent().getSerializableExtra("PARAM_EXTRA_LIST");
        // This is null when no account has signed in, which skips every upload the same way as a
        // missing list.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        new DriveTask(() -> {
            if (files != null && account != null) {
                Drive drive = new Drive(this, account);
                for (File file : files) {
                    try {
                        // Each Drive file gets only the local file's name and its contents, typed
                        // by AppUtil.getMimeType.
                        drive.files().create(new com.google.api.services.drive.model.File().setName(file.getName()),
                                new FileContent(AppUtil.getMimeType(file), file)).execute();
                        // The count rises only after execute returns. A file that throws
                        // IOException is logged and the loop moves on, so three files with one
                        // failure report 2.
                        count++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, () -> {
            Toast.makeText(this, count + " files uploaded to Drive", Toast.LENGTH_SHORT).show();
            finish();
        }).start();
    }
}
