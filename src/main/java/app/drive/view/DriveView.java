/*
 * Screen-side contract that matches DriveImpl.Callback method for method, so DrivePresenter can
 * pass each model result straight to the view unchanged.
 */
package app.drive.view;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

public interface DriveView {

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
