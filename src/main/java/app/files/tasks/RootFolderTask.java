/*
 * Lists the children of StorageFragment.CAM_SCAN_DIR in the background and passes them, wrapped in
 * AsyncResult, to a callback on the main thread. fetchRoot always targets that fixed directory,
 * and a false showAll applies AppUtil.fileFilter.
 */
package app.files.tasks;

import android.os.AsyncTask;

import camera.scanner.v3.utils.AppUtil;

import app.base.StorageFragment;

import app.util.AsyncResult;

import java.io.File;
import java.io.FileFilter;

public class RootFolderTask extends AsyncTask<File, Void, AsyncResult<File[]>> {

    public RootFolderCallback callback;
    public boolean showAll = true;

    public RootFolderTask(RootFolderCallback callback) {
        if(callback == null)
            new IllegalArgumentException("TaskFetcher interface is null");
        this.callback = callback;
    }

    public void fetchRoot(){
        executeOnExecutor(THREAD_POOL_EXECUTOR,new File(StorageFragment.CAM_SCAN_DIR));
    }

    @Override
    public AsyncResult<File[]> doInBackground(File... resultsParent) {
        try {
            final FileFilter filter = !showAll ? AppUtil.fileFilter : null;
            // listFiles returns null instead of throwing if the directory is missing or
            // unreadable, so the wrapped array may be null.
            final File[] l = resultsParent[0].listFiles(filter);
            // A cancelled run goes to the empty onCancelled, so the callback never sees this
            // error.
            if(isCancelled()) {
                throw new Exception("Folder Fetcher Task Cancelled");
            }
            return new AsyncResult<>(l);
        } catch (Exception e) {
            return new AsyncResult<>(e);
        }
    }

    @Override
    public void onPostExecute(AsyncResult<File[]> fileAsyncResult) {
        try {
            callback.onFilesFetched(fileAsyncResult);
            // Runs only after the callback returns. If the array is null, the resulting exception
            // is caught below and the callback is not called again.
            System.out.println("here is the final list size "+fileAsyncResult.getResult().length);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancelled(AsyncResult<File[]> fileAsyncResult) {
    }

    public interface RootFolderCallback {
        void onFilesFetched(AsyncResult<File[]> result);
    }
}
