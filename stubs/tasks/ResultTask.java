package tasks;

/** Stand-in for Play services' completed Task: a result, or the error it failed with. */
public final class ResultTask implements PendingResult {
    public final Object result;
    public final Exception error;

    public ResultTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Object getResult() {
        // Returns the result even for a failed task, where a failed Task's getResult throws
        // RuntimeExecutionException.
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return error == null;
    }

    @Override
    public Exception getError() {
        return error;
    }
}
