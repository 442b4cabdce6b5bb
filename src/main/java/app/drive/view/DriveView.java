package app.drive.view;

import app.util.AsyncResult;

import java.io.File;
import java.util.HashSet;

/**
 * One method per DriveImpl.Callback event, each called by DrivePresenter with the same arguments.
 */
public interface DriveView {

    void onSelectionCount(int count);

    void onOpenFile(String path, int i);

    void setActionsVisible(boolean isVisible);

    void onFilesDeleted(int filesDeleted);

    void onSelectionChanged(HashSet<File> mSelectedFiles);

    void onSelectionLoaded(HashSet<File> mSelectedFiles);

    void onSelectionSent(HashSet<File> selectedFiles);

    void onOperationResult(int numFilesCopied, boolean isCutOperation);

    void onZipResult(AsyncResult<File[]> result);

}
