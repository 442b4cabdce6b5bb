/*
 * Downloads every file in the signed-in Google Drive account into DRIVE_DIR and shows the
 * downloaded files as a thumbnail grid, with pull-to-refresh repeating the download. Each load
 * runs in a DriveTask, whose first runnable does the work and whose second updates the views, but
 * only while the fragment is still added. The files field carries the latest download from the
 * worker to showDriveFiles. An ActionItem event of type 28 restores the backup: it downloads
 * again, copies the files into LOCALE_DIR and reloads any LocalBackUpFragment in the same fragment
 * manager. Events are received only between onStart and onStop.
 */
package camera.scanner.v3.drive.fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.base.StorageFragment;
import app.drive.model.DriveContract;
import app.drive.model.DriveImpl;
import app.drive.presenter.DrivePresenterBase;
import app.drive.view.DriveBaseView;
import app.files.tasks.DriveTask;
import app.file.ui.adapter.ThumbnailFileAdapter;
import app.model.ActionItem;
import app.scanner.core.util.BitmapCache;
import app.share.ShareHelper;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;
import com.microapps.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveBackUpFragment extends StorageFragment implements DriveBaseView {
    /**
     * Created in onCreateView and told of onDestroy; no other call on it is made here.
     */
    public DrivePresenterBase mPresenter;

    /**
     * Set through DriveBackUpFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    public GridView gridView;
    public TextView noBackUp;
    public SwipeRefreshLayout swipeRefresh;


    /**
     * Reassigned to a fresh list by each download rather than changed in place.
     */
    public ArrayList<File> files = new ArrayList<>();

    /**
     * Created on the first showDriveFiles and reused by later ones, so a refresh keeps the
     * thumbnails already cached.
     */
    public BitmapCache thumbnailCache;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drive_backup_fragment, container, false);
        ButterKnife.bind(this, v);
        mPresenter = new DrivePresenterBase(this, new DriveContract());

        // The spinner this starts is stopped in showDriveFiles after the download ends.
        swipeRefresh.setOnRefreshListener(() -> {
            loadDriveFiles();
        });
        loadDriveFiles();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();

    }

    /**
     * Because the subscription is sticky, the last posted ActionItem is also delivered at
     * registration in onStart, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActionItem event) {

        if (event.getActionType() == 28) {
            restoreBackUp();
        }
    }

    /**
     * Downloads the signed-in account's Drive backups into DRIVE_DIR off the main thread, then
     * shows them; none while signed out.
     */
    public void loadDriveFiles() {
        // Taken before the task starts, so the background runnable never calls getActivity()
        // itself.
        Context context = getActivity().getApplicationContext();
        new DriveTask(() -> files = downloadDriveFiles(context), () -> {
            // If the fragment was detached while downloading, the result is kept in files but no
            // view is touched.
            if (isAdded()) {
                showDriveFiles();
            }
        }).start();
    }

    /**
     * Runs off the main thread. A new list each time, so a shown list never changes underneath.
     */
    public ArrayList<File> downloadDriveFiles(Context context) {
        ArrayList<File> downloaded = new ArrayList<>();
        // With no signed-in account nothing is downloaded, and the empty list makes noBackUp
        // visible.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            try {
                Drive drive = new Drive(context, account);
                new File(DRIVE_DIR).mkdirs();
                // Each Drive file is saved in DRIVE_DIR under its Drive name and added to the list
                // only after its download completes.
                for (com.google.api.services.drive.model.File driveFile : drive.files().list().execute().getFiles()) {
                    File local = new File(DRIVE_DIR, driveFile.getName());
                    // try-with-resources closes the stream even when the download throws.
                    try (OutputStream out = new FileOutputStream(local)) {
                        drive.files().get(driveFile.getId()).executeMediaAndDownloadTo(out);
                    }
                    downloaded.add(local);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloaded;
    }

    public void showDriveFiles() {
        // For example, an empty list shows noBackUp and a list of three files hides it.
        noBackUp.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        if (thumbnailCache == null) {
            thumbnailCache = new BitmapCache();
        }
        // The adapter gets its own copy of the list.
        gridView.setAdapter(new ThumbnailFileAdapter(getActivity(), new ArrayList<>(files), thumbnailCache, null, new DriveImpl()));
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Load backup: copies the Drive backups into LOCALE_DIR off the main thread, then the local page
     * reloads.
     */
    public void restoreBackUp() {
        Context context = getActivity().getApplicationContext();
        new DriveTask(() -> {
            files = downloadDriveFiles(context);
            new File(LOCALE_DIR).mkdirs();
            for (File file : files) {
                // Each copy is tried on its own, so one failed copy is logged and the remaining
                // files are still copied.
                try {
                    ShareHelper.copyFile(file, new File(LOCALE_DIR, file.getName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, () -> {
            if (isAdded()) {
                showDriveFiles();
                // Reloads the local list so the copied files appear there.
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    if (fragment instanceof LocalBackUpFragment) {
                        ((LocalBackUpFragment) fragment).loadFiles();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();

        EventBus.getDefault().unregister(this);
        // Removing the sticky event stops it being delivered again on the next onStart, which
        // would run the restore a second time.
        ActionItem event = EventBus.getDefault().getStickyEvent(ActionItem.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


}
