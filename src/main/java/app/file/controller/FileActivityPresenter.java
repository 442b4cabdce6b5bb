/*
 * Connects a FileActivityView to a FileActivityImpl. Public methods forward user actions to the
 * impl and pass this presenter as the MainImplCallback. The impl answers through the overridden
 * callbacks, which relay to the view. The file selection lives in the impl, so the presenter keeps
 * no selection state of its own. Construction starts listing the given folder at once, and
 * onDestroy clears the view so that the guarded callbacks drop late results.
 */
package app.file.controller;

import app.file.presenter.FileActivityImpl;

import app.scanner.core.file.view.FileActivityView;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

public class FileActivityPresenter implements FileActivityImpl.MainImplCallback {
    public FileActivityView mView;
    public FileActivityImpl mImpl;

    /**
     * A null view is rejected first because openDirectory, called at the end, uses mView right
     * away. The impl is stored unchecked, and that same call uses it.
     */
    public FileActivityPresenter(FileActivityView view, FileActivityImpl impl, File openFolder) {
        if (view != null) {
            mView = view;
        } else {
            throw new IllegalStateException("View must implement FileActivityView interface");
        }
        mImpl = impl;
        openDirectory(openFolder);
    }

    /**
     * The progress shown here is hidden again when showFiles receives the listing result.
     */
    public void openDirectory(File file){
        mView.showProgress();
        mImpl.listFolder(this , file);
    }


    public void copyTo(String dest){
        mImpl.copySelectedTo(this , dest);
    }

    public void moveTo(String dest){
        mImpl.moveSelectedTo(this , dest);
    }

    @Override
    public void showFiles(AsyncResult<File[]> files) {
        // The result reaches the view before the progress shown by openDirectory is hidden.
        if (mView == null) return;
        mView.onFilesLoaded(files);
        mView.hideProgress();
    }

    @Override
    public void shareSelection(HashSet<File> selection) {
        mView.shareFiles(selection);
    }

    @Override
    public void onFilesDeleted(int count) {
        mView.onFilesDeleted(count);

    }

    @Override
    public void onFileOpened(String path, int pos) {
        mView.openLanding(path , pos);
    }

    /**
     * The view gets a selection count report as a delete confirmation request carrying that count.
     */
    @Override
    public void onSelectionCountChanged(int count) {
        mView.showDeleteConfirm(count);
    }

    @Override
    public void onSelectionChanged(HashSet<File> selected) {
        mView.onSelectionChanged(selected);
    }

    /**
     * Relays an export result from the ExportTask callbacks in the impl, then hides progress.
     */
    @Override
    public void onTaskResult(int taskId, boolean isSuccess) {
        if (mView == null) return;
        mView.onActionResult(taskId, isSuccess);
        mView.hideProgress();
    }

    public void reportSelectionCount(){
        mImpl.reportSelectionCount(this);
    }

    public void toggleSelection(File target){
        mImpl.toggleSelection(this , target);
    }

    public void deleteSelected(){
        mImpl.deleteSelected(this);
    }

    public void copySelected(){
        mImpl.copySelected(this);
    }

    public void sendSelected(){
        mImpl.sendSelected(this);
    }

    public void viewFile(File file , int pos){
        mImpl.viewFile(this , file , pos);
    }

    public void updateSelection(){
        mImpl.updateSelection(this);
    }

    public void setFileSelected(File file , boolean selected){
        mImpl.setFileSelected(this ,file, selected );
    }

    /**
     * The impl fires this with false once the selection becomes empty, and the view receives it as
     * finishActionMode.
     */
    @Override
    public void setMenuEnabled(boolean enabled) {
        mView.finishActionMode(enabled);

    }

    @Override
    public void showSelection(HashSet<File> selection) {
        mView.clearSelection(selection);
    }

    public void onDestroy() {
        // Only the view reference is dropped; mImpl and its selection remain. A listing or
        // export that answers later is not relayed.
        mView = null;
    }

    public FileActivityImpl getImpl() {
        return  mImpl;
    }
}
