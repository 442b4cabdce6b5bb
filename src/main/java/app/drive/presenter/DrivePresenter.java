/*
 * Connects a DriveView to DriveImpl in both directions. Each command method hands the request to
 * impl with the presenter itself as the callback. Each Callback method forwards its arguments
 * unchanged to the DriveView method of the same name. A call thus runs from view to presenter to
 * DriveImpl and back through the presenter to the view. For export and backup loading, the return
 * leg comes whenever their tasks report. The constructor rejects only a null view, so a null impl
 * fails with NullPointerException on the first command.
 */
package app.drive.presenter;

import app.drive.model.DriveImpl;
import app.drive.view.DriveView;
import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

public class DrivePresenter implements DriveImpl.Callback {
    public DriveView mView;
    public DriveImpl impl;
    public DrivePresenter(DriveView view, DriveImpl impl) {
        if (view == null) {
            throw new IllegalStateException("View must implement DriveView interface");
        }
        this.mView = view;
        this.impl = impl;
    }

    /**
     * Each override below is a one-to-one relay. DriveView declares the same nine methods with the
     * same parameters.
     */
    @Override
    public void onSelectionCount(int count) {
        mView.onSelectionCount(count);
    }

    @Override
    public void onOpenFile(String path, int position) {
        mView.onOpenFile(path, position);
    }

    @Override
    public void finishActionMode(boolean keepSelection) {
        mView. finishActionMode(keepSelection);
    }

    @Override
    public void onFilesDeleted(int count) {
        mView. onFilesDeleted(count);
    }

    @Override
    public void onSelectionChanged(HashSet<File> selected) {
        // The set received is DriveImpl's live selection, so the view sees later changes unless it
        // copies it.
        mView. onSelectionChanged(selected);
    }

    @Override
    public void clearSelection(HashSet<File> selected) {
        mView. clearSelection(selected);
    }

    @Override
    public void onSelectionSent(HashSet<File> selectedFiles) {
        mView. onSelectionSent(selectedFiles);
    }

    @Override
    public void onOperationResult(int actionType, boolean success) {
        mView. onOperationResult(actionType, success);
    }

    @Override
    public void onFilesLoaded(AsyncResult<File[]> result) {
        mView. onFilesLoaded(result);
    }

    /**
     * Asynchronous operation. Async call to Presenter
     */
    public void copySelectedTo(String folderPath) {
        impl.copySelectedTo(this, folderPath);
    }

    public void cutSelectedTo(String folderPath) {
        impl.cutSelectedTo(this, folderPath);
    }

    /**
     * Asynchronous operation. Async call to Presenter
     */
    public void copyToClipboard() {
        impl.copySelectedToClipboard(this);
    }

    /**
     * DriveImpl.checkFile drops the file from the selection when it is gone from disk.
     */
    public void checkFile(File file) {
        impl. checkFile(this, file);
    }

    public void requestFilePreview(File file, int pos) {
        impl.requestFilePreview(this, file, pos);
    }

    public void setFileSelected(File file, boolean selected) {
        // The result comes back through onSelectionChanged, and through finishActionMode(false)
        // once the set is empty.
        impl.setFileSelected(this, file, selected);
    }

    public void toggleFileSelected(File file) {
        impl.toggleFileSelected(this, file);
    }

    public void deleteSelected() {
        impl.deleteSelected(this);
    }

    /**
     * Asynchronous operation. Async call to Presenter
     */
    public void loadBackUps() {
        impl.loadBackUps(this);
    }

    public void sendSelection() {
        impl.sendSelection(this);
    }

    public void publishSelection() {
        impl.publishSelection(this);
    }

    public void reportSelectionCount() {
        impl.reportSelectionCount(this);
    }

    public DriveImpl getImpl() {

        return impl;
    }
}
