/*
 * Export progress hook: each onResult adds one to a count shared with the ExportTask and publishes
 * count divided by total, so 3 of 4 files gives 0.75. isReady reports whether that task was
 * cancelled.
 */
package app.files.tasks;

import app.callback.ActionCallback;

public class ProgressCounter implements ActionCallback {

    public final int total;
    public final int[] counter;
    public final ExportTask exportTask;

    public ProgressCounter(ExportTask exportTask, int[] counter, int total){
        this.exportTask = exportTask;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public boolean isReady() {
        return exportTask.isCancelled();
    }

    @Override
    public void onResult(String path) {
        counter[0]++;
        ExportTask.publishUpdate(exportTask, new Float[]{(float) counter[0] / total});
    }
}
