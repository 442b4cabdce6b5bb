/*
 * Lists a folder's children off the main thread and hands them to a callback wrapped in
 * AsyncResult, which carries either the array or the exception. fetchFolder starts the task. When
 * showAll is false, AppUtil.fileFilter narrows the listing; otherwise every child is listed.
 */
package app.files.tasks;

import android.os.AsyncTask;

import camera.scanner.v3.utils.AppUtil;

import app.util.AsyncResult;

import java.io.File;
import java.io.FileFilter;

public class FolderListTask extends AsyncTask<File, Void, AsyncResult<File[]>> {


    public FolderListTask.FolderListCallback callback;
    /**
     * Read on the worker thread by doInBackground, so it must be set before fetchFolder.
     */
    public boolean showAll = true;

    public FolderListTask(FolderListCallback callback) {
        if(callback == null)
        new IllegalArgumentException("TaskFetcher interface is null");
        this.callback = callback;
    }

    public void fetchFolder(File file){
        executeOnExecutor(THREAD_POOL_EXECUTOR,file);
    }

    @Override
    public AsyncResult<File[]> doInBackground(File... resultsParent) {
        try {
            final FileFilter filter = !showAll ? AppUtil.fileFilter : null;
            // listFiles returns null rather than throwing when the path is not a directory or
            // cannot be read, so the result can wrap a null array.
            final File[] l = resultsParent[0].listFiles(filter);
            // When the task is cancelled, AsyncTask calls the empty onCancelled instead of
            // onPostExecute, so this error result is not delivered.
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
        } catch (Exception e) {
            // If the callback throws, it is called a second time with null instead of a result.
            callback.onFilesFetched(null);
        }
    }


    @Override
    public void onCancelled(AsyncResult<File[]> fileAsyncResult) {
    }

    public interface FolderListCallback {
        void onFilesFetched(AsyncResult<File[]> result);
    }
}
