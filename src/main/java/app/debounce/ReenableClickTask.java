/*
 * Clears the debounce lock so DebouncedClickListener accepts the next click.
 */
package app.debounce;

public final class ReenableClickTask implements Runnable {
    @Override
    public void run()
    {
        DebouncedClickListener.enabled = true;
    }
}
