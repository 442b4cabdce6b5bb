package app.files.tasks;

import android.os.AsyncTask;

import camera.scanner.v3.utils.AppUtil;

import com.fennera.scanner.MainApplication;

import app.callback.ClipboardManager2;

import java.io.File;
import java.io.IOException;

public class ExportTask extends AsyncTask<ClipboardManager2, Float, Exception> {

    public ExportTask.ExportCallback callback;
    public int actionType;
    public String destPath;

    public ExportTask(ExportCallback callback, int actionType, String dest) {
        if(callback == null)
            new IllegalStateException("TaskFetcher interface is null. Presenter must implement.");
        this.callback = callback;
        this.actionType = actionType;
        this.destPath = dest;
    }

    // Gives ProgressCounter access to publishProgress
    public static void publishUpdate(ExportTask task, Object[] values) {
        // values must really be a Float[] instance, otherwise this cast throws ClassCastException.
        task.publishProgress((Float[]) values);
    }

    public void startExport(){
        // Runs on the parallel pool. An AsyncTask instance can execute only once, so call this
        // once per task.
        executeOnExecutor(THREAD_POOL_EXECUTOR, ClipboardManager2.getInstance(MainApplication.getContext()));
    }



    @Override
    public void onPostExecute(Exception e) {
        super.onPostExecute(e);
        // A null result means the paste finished without an IOException and counts as success.
        if(e == null)
            callback.onExportDone(actionType, true);
        else
            callback.onExportDone(actionType, false);

    }

    @Override
    public Exception doInBackground(ClipboardManager2... clipboardManagers) {
        try {
            ClipboardManager2 clipboard = clipboardManagers[0];

            // The file count is the denominator for progress, so fractions go from 0 toward 1.
            int counterTotal = AppUtil.countFiles(clipboard.getFiles());
            final int[] togo = {0};

            // Progress is published from ProgressCounter as each result arrives. Cancelling is
            // reported through its isReady.
            clipboard.pasteTo(new File(destPath), new ProgressCounter(this, togo, counterTotal));

            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return e;
        }
    }

    public interface ExportCallback {
        void onExportDone(int i, boolean isSuccess);
    }
}
