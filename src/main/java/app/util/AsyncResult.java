/*
 * Carries a background task's outcome to its consumer; getResult rethrows a stored exception, so
 * callers handle success and failure in one try.
 */
package app.util;

/**
 * The outcome of a background task: either its result or the exception that ended it.
 */
public class AsyncResult<T> {
    public T result;
    public Exception exception;

    public AsyncResult(T result) {
        this.result = result;
    }

    /**
     * Leaves result null, so passing a null exception here makes getResult return null.
     */
    public AsyncResult(Exception exception) {
        this.exception = exception;
    }

    /**
     * Returns the result, or throws the exception the task ended with.
     */
    public T getResult() throws Exception {
        if (exception != null) {
            throw exception;
        }
        return result;
    }
}
