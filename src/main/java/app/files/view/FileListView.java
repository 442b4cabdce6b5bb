package app.files.view;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;

/**
 * Only void calls, so the presenter pushes status, selection, rename results and the file list into the
 * view and never reads state back.
 */
public interface FileListView {

    void showTaskResult(int actionType, boolean success, boolean partial);

    void loadFiles(AsyncResult<File[]> result, boolean grid);

    void openSelectedFile(HashSet<File> selected);

    void shareFiles(List<File> folders, HashSet<File> selected);

    void filterFiles(boolean grid, String query);

    void clearSelection(HashSet<File> selected);

    void onSelectionChanged(HashSet<File> selected);

    void openFolder(String path, int position);

    void showDeleteConfirm(int count);

    void onRenameResult(boolean success);

    void openAddTag(File file);

    void finishActionMode(boolean keepSelection);

    void showProgress();

    void onFoldersDeleted(int count);

    void hideProgress();

}
