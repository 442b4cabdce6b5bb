/*
 * Lists the children of the folder at a given path on the pool executor; fetchPath turns the
 * string into a File first. The callback gets an AsyncResult holding the array or the exception. A
 * false showAll applies AppUtil.fileFilter, and a cancelled run delivers nothing.
 */
package app.files.tasks;

import android.os.AsyncTask;

import camera.scanner.v3.utils.AppUtil;

import app.util.AsyncResult;

import java.io.File;
import java.io.FileFilter;

public class PathFolderTask extends AsyncTask<File, Void, AsyncResult<File[]>> {

    public PathFolderCallback callback;
    /**
     * Consulted inside doInBackground on the worker thread, so a change after fetchPath may not
     * affect a listing already running.
     */
    public boolean showAll = true;

    public PathFolderTask(PathFolderCallback callback) {
        if(callback == null)
            new IllegalArgumentException("TaskFetcher interface is null");
        this.callback = callback;
    }

    public void fetchPath(String path){
        executeOnExecutor(THREAD_POOL_EXECUTOR,new File(path));
    }

    @Override
    public AsyncResult<File[]> doInBackground(File... resultsParent) {
        try {
            final FileFilter filter = !showAll ? AppUtil.fileFilter : null;
            // For a path that does not exist or is not a directory, listFiles yields null and the
            // callback receives an AsyncResult wrapping null.
            final File[] l = resultsParent[0].listFiles(filter);
            // After cancel, AsyncTask routes the result to onCancelled, which ignores it, so the
            // callback is not invoked.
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
        // If the callback throws, it runs again with null.
        try {
            callback.onFilesFetched(fileAsyncResult);
        } catch (Exception e) {
            callback.onFilesFetched(null);
        }
    }

    @Override
    public void onCancelled(AsyncResult<File[]> fileAsyncResult) {
    }

    public interface PathFolderCallback {
        void onFilesFetched(AsyncResult<File[]> result);
    }
}
