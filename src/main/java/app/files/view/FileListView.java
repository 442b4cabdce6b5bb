package app.files.view;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;

/**
 * Only void calls, so the presenter pushes status, selection, edit mode and the file list into the
 * view and never reads state back.
 */
public interface FileListView {

    void showStatus(int status, boolean visible, boolean loading);

    void loadFiles(AsyncResult<File[]> result, boolean refresh);

    void showSelectedFiles(HashSet<File> files);

    void showFileList(List<File> files, HashSet<File> selectedFiles);

    void showMessage(boolean success, String message);

    void deleteFiles(HashSet<File> files);

    void shareFiles(HashSet<File> files);

    void showErrorMessage(String message, int code);

    void setSelectedCount(int itemCount);

    void setEditMode(boolean b);

    void openFile(File file);

    void setRefreshing(boolean refreshing);

    void clearPages();

    void setTitle(int titleRes);

    void exitSelection();

}
