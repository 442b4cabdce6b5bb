package app.debounce;

import android.view.View;

/**
 * A click listener that effectively prevents double clicks.
 */
public abstract class DebouncedClickListener implements View.OnClickListener
{
    /**
     * All instances share this flag, so one accepted click blocks every debounced view until the
     * posted reset runs.
     */
    public static boolean enabled = true;
    public static final Runnable ENABLE_RUNNABLE = new ReenableClickTask();

    @Override
    public final void onClick(View v)
    {
        if(!enabled) return;

        // Set the flag to false (to prevent double-clicks)
        enabled = false;

        // Reset the flag
        v.post(ENABLE_RUNNABLE);

        // Forward the click event
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
