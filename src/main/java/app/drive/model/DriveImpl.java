/*
 * Keeps the drive screen's set of selected files and runs each file action on it, reporting
 * results through a Callback the caller passes in. Every method that takes a Callback calls
 * checkCallback first, so a null callback fails with IllegalArgumentException before any state
 * changes. Selection edits go through setFileSelected, which notifies onSelectionChanged and ends
 * action mode once the set is empty. Copy, cut and clipboard copy load the FileClipboard singleton
 * with the selection and then start an ExportTask whose result is relayed to onOperationResult.
 * loadBackUps lists a folder through PathFolderTask.
 */
package app.drive.model;

import app.base.StorageFragment;
import app.callback.FileClipboard;
import app.files.tasks.ExportTask;
import app.files.tasks.PathFolderTask;
import app.util.AsyncResult;

import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;

import java.io.File;
import java.util.HashSet;

public class DriveImpl {
    /**
     * Live selection. Adding a file already present or removing an absent one leaves the HashSet
     * unchanged, and this same instance is handed to every callback.
     */
    public HashSet<File> selectedFiles = new HashSet<>();

    /**
     * Returns the live set itself, so changes made through it skip the selection callbacks.
     */
    public HashSet<File> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * User should implement this
     */
    public interface Callback {
        void onSelectionCount(int count);

        void onOpenFile(String path, int position);

        void finishActionMode(boolean keepSelection);

        void onFilesDeleted(int count);

        void onSelectionChanged(HashSet<File> selected);

        void clearSelection(HashSet<File> selected);

        void onSelectionSent(HashSet<File> selectedFiles);

        void onOperationResult(int actionType, boolean success);

        void onFilesLoaded(AsyncResult<File[]> result);
    }

    /**
     * The selection reaches the export only through the clipboard filled below. The ExportTask
     * receives the result lambda, the numeric code 2 and the target folder.
     */
    public void copySelectedTo(final Callback callback, String folderPath) {
        checkCallback(callback);

        // fill the clipboard
        FileClipboard.getInstance(MainApplication.getContext())
                .setFiles(selectedFiles, FileClipboard.ClipboardAction.Copy);

        new ExportTask(
                (actionType, success) -> callback.onOperationResult(
                        actionType,
                        success),
                2,
                folderPath).startExport();
    }

    public void cutSelectedTo(Callback callback, String folderPath) {
        checkCallback(callback);

        // fill the clipboard
        FileClipboard.getInstance(MainApplication.getContext())
                .setFiles(selectedFiles, FileClipboard.ClipboardAction.Cut);

        // Same flow as copySelectedTo, except that the clipboard is marked Cut and the task gets
        // code 1.
        new ExportTask((actionType, success) -> callback.onOperationResult(
                actionType,
                success),
                1,
                folderPath).startExport();
    }

    /**
     * Async method!
     */
    public void copySelectedToClipboard(Callback callback) {
        checkCallback(callback);

        FileClipboard.getInstance(MainApplication.getContext())
                .setFiles(selectedFiles, FileClipboard.ClipboardAction.Copy);

        // The target is fixed to StorageFragment.PRO_DIR instead of a caller folder, and the task
        // gets code 3.
        new ExportTask((actionType, success) -> callback.onOperationResult(
                actionType,
                success),
                3,
                StorageFragment.PRO_DIR).startExport();
    }

    /**
     * A selected file that is gone from disk leaves the selection again.
     */
    public void checkFile(Callback callback, File file) {
        checkCallback(callback);
        // setFileSelected notifies even when nothing is removed. A missing file that was never
        // selected still triggers onSelectionChanged, and also finishActionMode if the set is
        // empty. A null file throws NullPointerException here.
        if (!file.exists()) {
            setFileSelected(callback, file, false);
        }
    }

    public void requestFilePreview(Callback callback, File file, int pos) {
        checkCallback(callback);
        // Directories return without any callback. Any non-directory, including a path missing
        // from disk, goes to onOpenFile as an absolute path.
        if (!file.isDirectory()) {
            callback.onOpenFile(file.getAbsolutePath(), pos);
        }
    }

    public void setFileSelected(Callback callback, File file, boolean selected) {
        checkCallback(callback);
        if (selected) {
            selectedFiles.add(file);
        } else {

            selectedFiles.remove(file);
        }

        // This notification fires even when add or remove changed nothing. Example: removing the
        // last selected file a gives onSelectionChanged with the empty set, then
        // finishActionMode(false).
        callback.onSelectionChanged(selectedFiles);
        // No files are selected? We should hide the toolbar
        if (selectedFiles.isEmpty()) {
            callback.finishActionMode(false);
        }


    }

    public void toggleFileSelected(Callback callback, File file) {
        checkCallback(callback);

        // Flips membership. Toggling a when the set is {a} removes it, which empties the set and
        // ends action mode.
        setFileSelected(callback, file, !selectedFiles.contains(file));
    }

    public void deleteSelected(Callback callback) {
        checkCallback(callback);

        // The count is taken before deleting and equals the selection size, not the number
        // AppUtil.deleteFile actually removed. The set itself is left as it is.
        int deletedFiles = selectedFiles.size();
        for (File file : selectedFiles) {
            AppUtil.deleteFile(file);
        }

        callback.onFilesDeleted(deletedFiles);
    }

    /**
     * Async method!
     */
    public void loadBackUps(Callback callback) {
        checkCallback(callback);
        new PathFolderTask(pathFolderResult -> {
            // Exceptions thrown while the callback handles the result are caught and printed, so
            // they do not escape into the task that delivers it.
            try {
                callback.onFilesLoaded(pathFolderResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).fetchPath(StorageFragment.LOCALE_DIR);
    }

    public void sendSelection(Callback callback) {
        checkCallback(callback);
        callback.onSelectionSent(selectedFiles);
    }

    public void publishSelection(Callback callback) {
        checkCallback(callback);

        // Only passes the live set to the callback. selectedFiles is not emptied here.
        callback.clearSelection(selectedFiles);
    }

    public void reportSelectionCount(Callback callback) {
        checkCallback(callback);

        callback.onSelectionCount(selectedFiles.size());
    }

    public final void checkCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("DriveImpl.DriveImplCallback" +
                    " interface is not initialized in the presenter");
        }
    }
}
