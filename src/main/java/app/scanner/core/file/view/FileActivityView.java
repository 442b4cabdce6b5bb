/*
 * Callbacks the presenter uses to drive the folder screen: progress, loaded and deleted files,
 * sharing, opening the landing screen, and changes to the selection and action mode. Selected
 * files are passed as HashSet<File>.
 */
package app.scanner.core.file.view;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

/**
 * The folder screen as FileActivityPresenter drives it.
 */
public interface FileActivityView {

    void showProgress();

    void hideProgress();

    void onFilesLoaded(AsyncResult<File[]> result);

    void shareFiles(HashSet<File> files);

    void onFilesDeleted(int count);

    void openLanding(String path, int position);

    void showDeleteConfirm(int count);

    void onSelectionChanged(HashSet<File> selected);

    void onActionResult(int actionType, boolean success);

    void finishActionMode(boolean hide);

    void clearSelection(HashSet<File> selected);
}
