/*
 * Keeps the home screen's file selection and its grid/list toggle, and carries out actions on
 * them. Each outcome is reported through a MainImplCallback, which is checked for null before use
 * everywhere except showRenameDialog. Dashboard loads run through RootFolderTask. Copies and moves
 * stage files in the FileClipboard singleton and then start an ExportTask. Renaming builds an
 * EditText dialog whose positive button sends the typed text back through ResultConsumer.
 * setFileSelected changes the shared selectedFiles set, and the other selection actions read it.
 */
package app.home.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import app.base.StorageFragment;
import app.callback.FileClipboard;
import app.files.tasks.ExportTask;
import app.files.tasks.RootFolderTask;
import app.scanner.core.pro.ProStatusChecker;
import app.util.AsyncResult;

import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;
import com.microapps.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HomeFragmentImpl {
    /**
     * Starts from the toggle ProStatusChecker has stored, read once when this object is built, so
     * the application context must already exist then.
     */
    public boolean gridMode = new ProStatusChecker(MainApplication.getContext()).getToggle();
    /**
     * Being a HashSet, equal files collapse to one entry and iteration order is not the order of
     * selection.
     */
    public HashSet<File> selectedFiles = new HashSet<>();

    public HashSet<File> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Throws IllegalArgumentException for a null callback and otherwise does nothing.
     */
    public final void requireCallback(MainImplCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("HomeFragmentImpl.MainImplCallback interface is not initialized in the presenter");
        }
    }

    public void fetchDashboardData(MainImplCallback callback, boolean isRefreshing) {
        requireCallback(callback);
        if (!isRefreshing) {
            // a non-refreshing fetch flips the toggle before reporting it
            new RootFolderTask(rawData -> {
                Log.d("HomeFragmentImpl", "Test fetchDashBoardData.." + gridMode);
                // Example: a stored true becomes false. The new value is reported first and saved
                // afterwards, both inside the task's result lambda.
                if (!gridMode) {
                    gridMode = true;
                    callback.onDashboardData(rawData, gridMode);
                    new ProStatusChecker(MainApplication.getContext()).saveToggle(gridMode);
                } else {
                    gridMode = false;
                    callback.onDashboardData(rawData, gridMode);
                    new ProStatusChecker(MainApplication.getContext()).saveToggle(gridMode);
                }
            }).fetchRoot();
        } else {
            // A refreshing fetch reports gridMode unchanged.
            new RootFolderTask(data -> callback.onDashboardData(data, gridMode)).fetchRoot();
        }
    }

    public void reloadDashboard(MainImplCallback callback) {
        requireCallback(callback);
        // Reports the current toggle and leaves the toggle field untouched.
        new RootFolderTask(data -> callback.onDashboardData(data, gridMode)).fetchRoot();
    }

    /**
     * With an empty selection no callback is made at all. Otherwise the list holds the same files
     * in the set's iteration order, and the set itself goes along with it.
     */
    public void collectSelection(MainImplCallback callback) {
        requireCallback(callback);
        List<File> fileList = new ArrayList<>();
        if (getSelectedFiles().size() > 0) {
            for (File file : getSelectedFiles()) {
                fileList.add(file);
            }
            callback.onSelectedFilesCollected(fileList, getSelectedFiles());
        }
    }

    public void openFirstSelected(MainImplCallback callback) {
        requireCallback(callback);
        // "First" is whatever the set's iteration order yields. An empty selection makes the [0]
        // index throw ArrayIndexOutOfBoundsException.
        callback.onFileOpened(getSelectedFiles().toArray(new File[selectedFiles.size()])[0]);
    }

    public void reportSelectionCount(MainImplCallback callback) {
        requireCallback(callback);
        callback.onSelectionCount(getSelectedFiles().size());
    }

    /**
     * Stages the selected files themselves, not their pages, as a Copy and runs export mode 3.
     */
    public void copySelectedFiles(MainImplCallback callback) {
        requireCallback(callback);
        FileClipboard.getInstance(MainApplication.getContext()).setFiles(getSelectedFiles(), FileClipboard.ClipboardAction.Copy);
        // The destination is fixed at PRO_DIR. The result is reported as complete.
        new ExportTask((result, success) -> callback.onTaskResult(result, success, false), 3, StorageFragment.PRO_DIR).startExport();
    }

    public void copyContentsTo(MainImplCallback callback, String destinationPath) {
        pasteContentsTo(callback, destinationPath, FileClipboard.ClipboardAction.Copy, 2);
    }

    /**
     * Pastes the pages of every selected folder (not the folders themselves) into
     * destinationPath: copied with Copy (mode 2), moved with Cut (mode 1).
     */
    public final void pasteContentsTo(MainImplCallback callback, String destinationPath, FileClipboard.ClipboardAction action, int mode) {
        requireCallback(callback);
        // Pages are gathered from every selected folder into a new set, so equal pages are staged
        // only once.
        FileClipboard.getInstance(MainApplication.getContext()).setFiles(new HashSet<>(AppUtil.listPages(selectedFiles)), action);
        new ExportTask((result, success) -> callback.onTaskResult(result, success, false), mode, destinationPath).startExport();
    }

    public void deleteSelected(MainImplCallback callback) {
        requireCallback(callback);
        // The count is taken before deleting and is reported as is, whatever each deletion
        // returns. The selection set is not cleared here.
        int count = selectedFiles.size();
        for (File file : getSelectedFiles()) {
            AppUtil.deleteFile(file);
        }
        callback.onDeleteResult(count);
    }

    public void moveContentsTo(MainImplCallback callback, String destinationPath) {
        pasteContentsTo(callback, destinationPath, FileClipboard.ClipboardAction.Cut, 1);
    }

    public void notifySelection(MainImplCallback callback) {
        requireCallback(callback);
        callback.showSelection(getSelectedFiles());
    }

    public void openFolder(MainImplCallback callback, File file, int position) {
        requireCallback(callback);
        // Anything that is not a directory is ignored and nothing is reported.
        if (file.isDirectory()) {
            callback.openFolderAt(file.getAbsolutePath(), position);
        }
    }

    public void setFileSelected(MainImplCallback callback, File file, boolean selected) {
        requireCallback(callback);
        if (selected) {
            selectedFiles.add(file);
        } else {
            selectedFiles.remove(file);
        }
        // Reported after every call, even when add or remove changed nothing.
        // finishActionMode(false) follows once the selection is empty.
        callback.onSelectionChanged(selectedFiles);
        if (selectedFiles.isEmpty())
            callback.finishActionMode(false);
    }

    public void toggleFileSelection(MainImplCallback callback, File file) {
        requireCallback(callback);
        // Example: a file already in the set is passed false and removed, which may end action
        // mode if it was the last one.
        setFileSelected(callback, file, !selectedFiles.contains(file));
    }

    public void publishSelection(MainImplCallback callback) {
        requireCallback(callback);
        callback.onSelectionPublished(getSelectedFiles());
    }

    public void showRenameDialog(MainImplCallback callback, Activity activity) {
        // Uses the set's first element by iteration order. An empty selection throws here, before
        // any dialog is shown.
        File file = (File) selectedFiles.toArray()[0];
        showEditTextDialog(R.string.rename_folder, R.string.rename, result -> {
            try {
                final String newName = result.getResult().toString();
                // The new file keeps the old parent, so only the name changes. Any exception while
                // renaming is reported as false.
                if (AppUtil.renameFile(activity, file, new File(file.getParentFile(), newName))) {
                    callback.onRenameResult(true);
                } else {
                    callback.onRenameResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onRenameResult(false);
            }
        }, file.getName(), file.getName(), activity);
    }

    /**
     * Inflates the layout against the decor view without attaching it, then fills in hint and
     * text. When the initial text has a dot after position 0, only the part before the dot is
     * selected. Example: "scan.pdf" has its dot at 4, so "scan" is selected, while ".hidden" has
     * its dot at 0 and stays fully selected. Cancel has no listener and only closes the dialog.
     */
    public final void showEditTextDialog(int title, int action, ResultConsumer<CharSequence> consumer, CharSequence hint, CharSequence initial, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edittext, (ViewGroup)activity.getWindow().getDecorView(), false);

        final EditText editText = (EditText)view.findViewById(android.R.id.edit);
        editText.setHint(hint);
        editText.setText(initial);
        editText.setSelectAllOnFocus(true);
        editText.selectAll();

        if (!TextUtils.isEmpty(initial)) {
            int selectionEnd = initial.toString().indexOf('.');
            if (selectionEnd > 0)
                editText.setSelection(0, selectionEnd);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(action, new RenameClickListener(this, consumer, editText))
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        dialog.show();
        // Asks for the keyboard to be shown whenever the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void filterFiles(MainImplCallback callback, String text) {
        requireCallback(callback);
        // Passes the current toggle along, so the view can filter in the matching layout.
        callback.onFilterQuery(gridMode, text);
    }

    /**
     * The results HomeFragmentImpl reports, one method for each action outcome.
     */
    public interface MainImplCallback {
        void onDashboardData(AsyncResult<File[]> data, boolean grid);

        void onTaskResult(int actionType, boolean success, boolean partial);

        void onSelectionChanged(HashSet<File> selected);

        void onSelectedFilesCollected(List<File> folders, HashSet<File> selected);

        void onFileOpened(File file);

        void onSelectionCount(int count);

        void onSelectionPublished(HashSet<File> selected);

        void onDeleteResult(int count);

        void openFolderAt(String path, int position);

        void onRenameResult(boolean success);

        void onFilterQuery(boolean grid, String query);

        void finishActionMode(boolean keepSelection);

        void showSelection(HashSet<File> selected);
    }

    /**
     * Receives the value a dialog produces, wrapped in an AsyncResult.
     */
    public interface ResultConsumer<T> {
        void consume(AsyncResult<T> result);
    }
}
