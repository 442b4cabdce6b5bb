/*
 * Connects a FileListView to HomeFragmentImpl. The view calls the forwarding methods, which pass
 * this presenter to the impl as its callback. The impl's results come back through the
 * MainImplCallback methods and are routed to the matching view method. Building a presenter
 * rejects a null view and starts a dashboard fetch at once, so the progress indicator is shown
 * before the constructor returns. Only onDashboardData and onTaskResult check whether the view has
 * been cleared by onDestroy.
 */
package app.home.presenter2;

import android.app.Activity;

import app.files.view.FileListView;
import app.home.impl.HomeFragmentImpl;
import app.home.impl.HomeFragmentImpl.MainImplCallback;
import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class HomeFragmentPresenter implements MainImplCallback {
    public FileListView homeView;
    public HomeFragmentImpl impl;

    /**
     * Only the view is checked. If impl is null, the fetch at the end throws NullPointerException.
     */
    public HomeFragmentPresenter(FileListView fileListView, HomeFragmentImpl impl, boolean isRefreshing) {
        if (fileListView == null) {
            throw new IllegalStateException("View must implement HomeFragmentView interface");
        }
        this.homeView = fileListView;
        this.impl = impl;
        // Runs last, because the fetch uses both homeView and impl.
        fetchDashboardData(isRefreshing);
    }

    @Override
    public void onDashboardData(AsyncResult<File[]> rawData, boolean grid) {
        if (homeView == null) return;
        homeView.loadFiles(rawData, grid);
        // Once data loads, the view hides its progress.
        homeView.hideProgress();
    }

    @Override
    public void onTaskResult(int actionType, boolean success, boolean partial) {
        if (homeView == null) return;
        homeView.showTaskResult(actionType, success, partial);
    }

    @Override
    public void onSelectionChanged(HashSet<File> selected) {
        // The set received is the impl's own selectedFiles, so the view sees later changes to it.
        homeView.onSelectionChanged(selected);
    }

    @Override
    public void onSelectedFilesCollected(List<File> fileList, HashSet<File> selectedList) {
       // The collected selection is handed to the view's share action.
       homeView.shareFiles(fileList, selectedList);
    }

    @Override
    public void onFileOpened(File file) {
        // The file picked by openFirstSelected goes to the view's tag screen.
        homeView.openAddTag(file);
    }

    @Override
    public void onSelectionCount(int size) {
        // The selection size is shown as a delete confirmation.
        homeView.showDeleteConfirm(size);
    }

    @Override
    public void onSelectionPublished(HashSet<File> selected) {
        // Like onSelectionChanged, this passes the impl's live selection set.
        homeView.clearSelection(selected);
    }

    @Override
    public void onDeleteResult(int count) {
        // Carries the selection size counted before the deletions.
        homeView.onFoldersDeleted(count);
    }

    @Override
    public void openFolderAt(String path, int position) {
        // The folder path and list position from openFolder arrive here.
        homeView.openFolder(path, position);
    }

    @Override
    public void onRenameResult(boolean success) {
        homeView.onRenameResult(success);
    }

    public HomeFragmentImpl getImpl() {
        return impl;
    }

    @Override
    public void onFilterQuery(boolean grid, String query) {
        homeView.filterFiles(grid, query);
    }

    @Override
    public void finishActionMode(boolean keepSelection) {
        homeView.finishActionMode(keepSelection);
    }

    @Override
    public void showSelection(HashSet<File> selected) {
        homeView.openSelectedFile(selected);
    }



    public void fetchDashboardData(boolean isRefreshing) {
        // This progress indicator is hidden again in onDashboardData once the fetch reports.
        homeView.showProgress();
        impl.fetchDashboardData(this, isRefreshing);
    }

    public void reloadDashboard() {
        // Same progress pairing as fetchDashboardData, but the toggle is left unchanged.
        homeView.showProgress();
        impl.reloadDashboard(this);
    }

    public void collectSelection() {
        impl.collectSelection(this);
    }

    public void openFirstSelected() {
        impl.openFirstSelected(this);

    }

    public void reportSelectionCount() {
        impl.reportSelectionCount(this);
    }

    public void copySelectedFiles() {
        impl.copySelectedFiles(this);
    }

    public void copyContentsTo(String destinationPath) {
        impl.copyContentsTo(this, destinationPath);
    }

    public void showRenameDialog(Activity activity) {
        impl.showRenameDialog(this, activity);
    }

    public void deleteSelected() {
        impl.deleteSelected(this);
    }

    public void moveContentsTo(String destinationPath) {
        impl.moveContentsTo(this, destinationPath);
    }

    public void notifySelection() {
        impl.notifySelection(this);
    }

    public void openFolder(File file, int position) {
        impl.openFolder(this, file, position);
    }

    public void setFileSelected(File file, boolean selected) {
        // Each call is followed by onSelectionChanged, and by finishActionMode when the selection
        // ends up empty.
        impl.setFileSelected(this, file, selected);
    }

    public void toggleFileSelection(File file) {
        impl.toggleFileSelection(this, file);
    }

    public void publishSelection() {
        impl.publishSelection(this);
    }

    public void filterFiles(String text) {
        // The impl adds its current grid toggle before the query reaches the view.
        impl.filterFiles(this, text);
    }
    /**
     * A fetch or export still running then finds homeView null and its result is dropped.
     */
    public void onDestroy() {
        homeView = null;
    }
}
