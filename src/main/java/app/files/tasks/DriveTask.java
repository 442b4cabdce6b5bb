/*
 * Wraps two Runnables in an AsyncTask. work runs on a background thread, and done runs on the main
 * thread only after work returns normally.
 */
package app.files.tasks;

import android.os.AsyncTask;

/**
 * Runs Drive work off the main thread (the Drive client refuses network calls there), then hands
 * its end step to the main thread.
 */
public class DriveTask extends AsyncTask<Void, Void, Void> {

    public final Runnable work;
    public final Runnable done;

    public DriveTask(Runnable work, Runnable done) {
        this.work = work;
        this.done = done;
    }

    /**
     * Drive tasks run one after another, so a reload and a restore never fill the same list at once.
     */
    public void start() {
        // SERIAL_EXECUTOR is shared by all AsyncTasks of the process, so each task also waits for
        // any serial task started before it.
        executeOnExecutor(SERIAL_EXECUTOR);
    }

    @Override
    public Void doInBackground(Void... params) {
        work.run();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        done.run();
    }
}
