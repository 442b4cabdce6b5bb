/*
 * Keeps the set of selected files and runs file operations on it, reporting each outcome through a
 * MainImplCallback passed into every call. Folder listing and exports run through FolderListTask
 * and ExportTask, whose lambdas forward results to the callback. Deletion, opening and sharing
 * answer the callback directly. Every selection change goes through setFileSelected, which reports
 * the live set and signals an empty selection. Each method that takes a callback calls
 * requireCallback first, so a null callback fails before any state changes.
 */
package app.file.presenter;

import app.base.StorageFragment;
import app.callback.FileClipboard;
import app.files.tasks.ExportTask;
import app.files.tasks.FolderListTask;

import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

/**
 *  Responsible for implementation of only whatever comes up with file.
 *  Responsible for maintaining the state of the file selection.
 *  and Delegate to the Presenter.
 */

public class FileActivityImpl  {
    /**
     * This is the live selection set. getSelectedFiles returns this same instance, and adapters
     * read it to mark selected rows.
     */
    public HashSet<File> mSelectedFiles = new HashSet<>();

    public HashSet<File> getSelectedFiles() {
        return mSelectedFiles;
    }



    public void listFolder(MainImplCallback callback , File fileFolder){
        requireCallback(callback);
        new FolderListTask(result -> callback.showFiles(result)).fetchFolder(fileFolder);
    }

    public void deleteSelected(MainImplCallback callback){
        requireCallback(callback);
        // The size is taken before deleting and reported unchanged. The result of each
        // AppUtil.deleteFile call is not checked, and the set is not cleared here.
        int count = mSelectedFiles.size();
        for (File file : mSelectedFiles){
            AppUtil.deleteFile(file);
        }
        callback.onFilesDeleted(count);
    }

    public void viewFile(MainImplCallback callback , File file , int pos){
        requireCallback(callback);
        // A directory produces no callback at all, so opening one through this method does
        // nothing.
        if (!file.isDirectory()) {
            callback.onFileOpened(file.getAbsolutePath(), pos);
        }
    }

    public void copySelected(MainImplCallback callback){
        requireCallback(callback);
        // Unlike copySelectedTo, the export target is StorageFragment.PRO_DIR rather than a
        // caller-given path, and a different numeric argument is passed.
        FileClipboard clipboard = FileClipboard.getInstance(MainApplication.getContext());
        clipboard.setFiles(mSelectedFiles, FileClipboard.ClipboardAction.Copy);
        new ExportTask(((taskId, result) -> {
            callback.onTaskResult(taskId, result);
        }), 3, StorageFragment.PRO_DIR).startExport();
    }

    public void sendSelected(MainImplCallback callback){
        requireCallback(callback);
        callback.shareSelection(mSelectedFiles);
    }

    public void moveSelectedTo(MainImplCallback callback , String dest){
        requireCallback(callback);
        FileClipboard clipboard = FileClipboard.getInstance(MainApplication.getContext());
        // The clipboard is marked Cut rather than Copy before the export, which is the only
        // clipboard difference from copySelectedTo.
        clipboard.setFiles(mSelectedFiles, FileClipboard.ClipboardAction.Cut);
        new ExportTask(((taskId, result) -> {
            callback.onTaskResult(taskId, result);
        }), 1, dest).startExport();
    }

    public void copySelectedTo(MainImplCallback callback , String dest){
        requireCallback(callback);
        FileClipboard clipboard = FileClipboard.getInstance(MainApplication.getContext());
        clipboard.setFiles(mSelectedFiles, FileClipboard.ClipboardAction.Copy);
        new ExportTask(((taskId, result) -> {
            callback.onTaskResult(taskId, result);
        }), 2, dest).startExport();
    }


    public void setFileSelected(MainImplCallback callback, File file, boolean selected) {
        requireCallback(callback);

        if (selected) {
            getSelectedFiles().add(file);
        } else {
            getSelectedFiles().remove(file);
        }
        // The live set itself, not a copy, is reported after every call. This includes adding a
        // file already present, which leaves a HashSet unchanged.
        callback.onSelectionChanged(mSelectedFiles);

        // Removing the last file disables the menu; a non-empty set sends nothing further here.
        if (getSelectedFiles().isEmpty()) {
            callback.setMenuEnabled(false);
        }
    }
    public void toggleSelection(MainImplCallback callback , File file) {

        requireCallback(callback);
        // Example: with the selection {A}, toggling A finds it present, so selected=false is
        // passed and A is removed. The now-empty set triggers setMenuEnabled(false).
        setFileSelected(callback, file, !getSelectedFiles().contains(file));
    }

    public void reportSelectionCount(MainImplCallback callback) {
        requireCallback(callback);
        callback.onSelectionCountChanged(getSelectedFiles().size());
    }

    public void updateSelection(MainImplCallback callback){
        requireCallback(callback);
        callback.showSelection(getSelectedFiles());
    }

    // Required to verify if interface Callback is initialized or not.
    public final void requireCallback(MainImplCallback callback){
        // Throws IllegalArgumentException up front, before any callback method is reached.
        if (callback == null)
            throw new IllegalArgumentException("FileActivityImpl.MainImplCallback interface is not initialized in the presenter");
    }

    /**
     * The presenter implements this interface; each method is one outcome the impl can report.
     */
    public interface MainImplCallback{
        public void showSelection(HashSet<File> selection);
        public void showFiles(AsyncResult<File[]> files);

        public void setMenuEnabled(boolean enabled);
        public void onFilesDeleted(int count);
        public void onFileOpened(String path, int pos);
        public void onSelectionCountChanged(int count);
        public void onSelectionChanged(HashSet<File> selected);
        public void onTaskResult(int taskId, boolean isSuccess);
        public void shareSelection(HashSet<File> selection);
    }
}
