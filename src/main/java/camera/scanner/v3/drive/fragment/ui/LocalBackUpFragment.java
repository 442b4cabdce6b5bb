/*
 * Shows the locally stored backups in a thumbnail grid and runs a multi-select action mode over
 * them. DrivePresenter loads the files and keeps the selection, and it reports back through the
 * DriveView callbacks here: loaded files, selection changes, selection count, operation results,
 * deletions and the selection to send. A long click opens the action mode, and while it is open a
 * click toggles a file's selection instead of opening it. Commands such as send, copy to
 * clipboard, move and copy arrive as sticky ActionItem events between onStart and onStop. The host
 * activity is cast to CloudRetrieveActivity, AppCompatActivity and BaseScanActivity, so it must be
 * all three.
 */
package camera.scanner.v3.drive.fragment.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseScanActivity;
import app.base.StorageFragment;
import app.scanner.core.dialog.FolderChooserDialog;
import app.drive.model.DriveImpl;
import app.drive.presenter.DrivePresenter;
import app.drive.view.DriveView;
import app.model.ActionItem;
import app.file.ui.adapter.SelectableFileAdapter;
import app.file.ui.adapter.ThumbnailFileAdapter;
import app.util.AsyncResult;
import app.scanner.core.util.BitmapCache;

import butterknife.ButterKnife;

import camera.scanner.v3.drive.ui.CloudRetrieveActivity;
import camera.scanner.v3.landing.ui.LandingActivityV3;
import camera.scanner.v3.landing.ui.ShareDetails;
import camera.scanner.v3.utils.AppUtil;

import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalBackUpFragment extends StorageFragment implements DriveView, ActionMode.Callback {

    /**
     * Created in onCreateView, or by loadFiles if it is still null.
     */
    public DrivePresenter mPresenter;
    /**
     * Read in onDestroyActionMode to decide whether the presenter publishes the selection.
     */
    public boolean keepSelection;
    /**
     * Non-null only while the action mode is open; it decides whether a click previews or toggles
     * selection.
     */
    public ActionMode actionMode = null;
    public GridView gridView;
    public TextView noBackUp;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Kept even while gridView is null, so notifyDataSetChanged can redraw the check state.
     */
    public SelectableFileAdapter adapter;


    /**
     * Exists only while the action mode is open: it is created in onCreateActionMode and cleared
     * in onDestroyActionMode.
     */
    public ShareActionProvider shareProvider;

    /**
     * Created on the first load and reused by later loads.
     */
    public BitmapCache thumbnailCache;

    /**
     * The host must be a CloudRetrieveActivity, or the cast throws. hide is true when the action
     * mode ends and false on each selection change.
     */
    public final void updateBottomMenu(boolean hide) {
        if (hide) {
            ((CloudRetrieveActivity) getActivity()).hideBottomMenu();
        } else {
            ((CloudRetrieveActivity) getActivity()).showBottomMenu();
        }
    }

    public final void showCopyDialog() {
        // Both folder dialogs start at LOCALE_DIR; the chosen path goes to the presenter, and the
        // outcome returns through onOperationResult.
        FolderChooserDialog dialog = new FolderChooserDialog();
        dialog.withActivity(getActivity());
        dialog.withFilter(true, true);
        dialog.enableOptions();
        dialog.withStartFile(new File(LOCALE_DIR));
        dialog.withChosenListener((path, file) -> mPresenter.copySelectedTo(path));
        dialog.build();
        dialog.show();
    }

    public final void showMoveDialog() {

        FolderChooserDialog dialog = new FolderChooserDialog();
        dialog.withActivity(getActivity());
        dialog.withFilter(true, true);
        dialog.enableOptions();
        dialog.withStartFile(new File(LOCALE_DIR));
        // Same dialog as showCopyDialog, but the chosen path goes to cutSelectedTo.
        dialog.withChosenListener((path, file) -> mPresenter.cutSelectedTo(path));
        dialog.build();
        dialog.show();
    }

    /**
     * Creates the presenter if needed, so a refresh can still load. Results come back through
     * onFilesLoaded.
     */
    public void loadFiles() {
        if (mPresenter == null) {
            mPresenter = new DrivePresenter(this, new DriveImpl());
        }
        mPresenter.loadBackUps();

    }

    public final void setFileAdapter(SelectableFileAdapter adapter) {
        this.adapter = adapter;
        // Before the views are bound the adapter is only stored; it is not attached to any grid.
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void clearSelection(HashSet<File> selected) {
        if (gridView != null) {
            // Switches the grid out of multiple choice and drops its checked items; the set passed
            // in is emptied in place, so the caller's own set ends up empty.
            gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
            gridView.clearChoices();
            selected.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFilesLoaded(AsyncResult<File[]> result) {
        // Stopped first, so the spinner ends even when reading the result throws.
        swipeRefresh.setRefreshing(false);
        try {
            // Any exception while reading or showing the result is logged, and the grid keeps its
            // previous adapter.
            List<File> fileList = Arrays.asList(result.getResult());
            if (fileList.isEmpty()) {
                noBackUp.setVisibility(View.VISIBLE);
            } else {
                noBackUp.setVisibility(View.GONE);
            }
            if (thumbnailCache == null) {
                thumbnailCache = new BitmapCache();
            }
            // Arrays.asList gives a fixed-size view of the result array, and the adapter shows it.
            setFileAdapter(new ThumbnailFileAdapter(getActivity(), fileList, thumbnailCache, null, mPresenter.getImpl()));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onOpenFile(String filePath, int position) {
        final Intent i = new Intent(getActivity(), LandingActivityV3.class);
        // The extra keys are kept exactly as spelled; the folder name is the current time in
        // milliseconds.
        i.putExtra("_seclected_dir", filePath);
        i.putExtra("_selected_folder_name", String.valueOf(System.currentTimeMillis()));
        startActivity(i);
    }

    @Override
    public void finishActionMode(boolean keepSelection) {
        // Stored before finish, because finish leads to onDestroyActionMode, which reads it.
        this.keepSelection = keepSelection;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onFilesDeleted(int length) {
        // length is shown as the number of deleted files.
        Toast.makeText(getActivity(), length + " files deleted successfully", Toast.LENGTH_SHORT).show();
        // Reloads after deleting, then ends the action mode with keepSelection false, so
        // publishSelection runs.
        mPresenter.loadBackUps();
        finishActionMode(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drive_backup_fragment, container, false);
        ButterKnife.bind(this, v);
        mPresenter = new DrivePresenter(this, new DriveImpl());
        swipeRefresh.setOnRefreshListener(() -> loadFiles());
        loadFiles();
        return v;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActionItem event) {

        // Any other action type is ignored.
        switch (event.getActionType()) {
            case 14:
                mPresenter.sendSelection();
                break;
            case 15:
                mPresenter.copyToClipboard();
                break;
            case 16:
                showMoveDialog();
                break;
            case 17:
                showCopyDialog();
                break;
            case 18:
                mPresenter.reportSelectionCount();
                break;

        }
    }

    public void onItemClick(AdapterView<?> parent, int position) {
        Object o = parent.getItemAtPosition(position);
        if (o instanceof File) {

            // Without an action mode a click asks for a preview; inside one it toggles the file's
            // selection and redraws the grid.
            if (actionMode == null) {
                mPresenter.requestFilePreview((File) o, position);
            } else {
                mPresenter.toggleFileSelected((File) o);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public boolean onItemLongClick(AdapterView<?> parent, int position) {
        // Only a long click made with no action mode open starts one; later long clicks are still
        // consumed, returning true, but change nothing.
        if (actionMode == null) {
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            // startSupportActionMode calls onCreateActionMode, which creates the share provider
            // before the first selection is made.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            // The long-pressed file becomes the first selected and checked item.
            mPresenter.setFileSelected((File) parent.getItemAtPosition(position), true);
            mPresenter.checkFile((File) parent.getItemAtPosition(position));
            adapter.notifyDataSetChanged();
        }
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Removing the sticky event stops the same command from running again at the next onStart.
        ActionItem event = EventBus.getDefault().getStickyEvent(ActionItem.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        super.onStop();
    }

    @Override
    public void onSelectionCount(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete");
        builder.setMessage(getString(R.string._d_dialog_selection, count));
        // Deletion goes through the presenter, which reports back through onFilesDeleted.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> mPresenter.deleteSelected());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onOperationResult(int actionType, boolean success) {
        // Any other action type shows nothing, and each listed type shows "File already exists"
        // when it fails.
        switch (actionType) {
            case 3:
                if (success) {
                    Toast.makeText(getActivity(), "Saved to Gallery successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }
                break;


            case 2:
                if (success) {
                    Toast.makeText(getActivity(), "Files copied successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (success) {
                    Toast.makeText(getActivity(), "Files Moved sccessfully", Toast.LENGTH_SHORT).show();
                    // Only this case reloads the list after a success.
                    mPresenter.loadBackUps();
                } else {
                    Toast.makeText(getActivity(), "File already exists", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    public void onSelectionChanged(HashSet<File> selected) {
        // Selection changes made with no action mode open update nothing.
        if (actionMode != null) {
            actionMode.invalidate();
            // The title shows the selection size, for example 3 for three selected files.
            actionMode.setTitle(getString(R.string._d_selection, selected.size()));
            if (shareProvider != null) {
                Intent shareIntent;
                // An empty selection sets a null share intent.
                if (selected.isEmpty()) {
                    shareIntent = null;
                } else if (selected.size() == 1) {
                    // One file is shared with ACTION_SEND and that file's own mime type.
                    File f = (File) selected.toArray()[0];
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(AppUtil.getMimeType(f));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                } else {
                    // With several files, directories are left out of the streams, but the mime
                    // type is worked out from the whole set, directories included.
                    ArrayList<Uri> files = new ArrayList<>(selected.size());
                    for (File f : selected) {
                        if (!f.isDirectory()) {
                            files.add(Uri.fromFile(f));
                        }
                    }
                    shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    shareIntent.setType(AppUtil.getSharedMimeType(selected));
                }
                shareProvider.setShareIntent(shareIntent);
            }
            // false shows the bottom menu on every selection change while the mode is open.
            updateBottomMenu(false);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ((BaseScanActivity) getActivity()).setActionBarVisible(true);
        getActivity().getMenuInflater().inflate(R.menu.actionv3_file_view, menu);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        // A new provider for each action mode, attached to the share item of the inflated menu.
        shareProvider = new ShareActionProvider(getActivity());
        MenuItemCompat.setActionProvider(shareItem, shareProvider);
        // Reset, so the mode publishes its selection when it ends unless finishActionMode(true)
        // comes first.
        keepSelection = false;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means invalidate in onSelectionChanged leaves the menu unchanged.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Menu clicks are not handled here; the file commands arrive as ActionItem events.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared first, so clicks preview files again once the mode ends.
        actionMode = null;
        shareProvider = null;
        // keepSelection is true only after finishActionMode(true).
        if (!keepSelection) {
            mPresenter.publishSelection();
        }
        updateBottomMenu(true);
    }

    @Override
    public void onSelectionSent(HashSet<File> selected) {
        ArrayList<String> shareList = new ArrayList<>();
        for (File f : selected) {
            // Made readable by all users, since ownerOnly is false, before the file URIs are
            // handed to ShareDetails.
            f.setReadable(true, false);
            shareList.add(Uri.fromFile(f).toString());

        }
        final Intent i = new Intent(getActivity(), ShareDetails.class);
        // Both the URI strings and the selected set itself go into the intent.
        i.putExtra("shareList", shareList);
        i.putExtra("hashset", selected);
        i.putExtra("title", "Share as");
        startActivity(i);
    }
}
