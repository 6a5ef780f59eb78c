/*
 * Wraps a known value in a ResultTask, passing null as the second argument.
 */
package app.framework;

import tasks.ResultTask;

public final class TaskFactory {
    /** A task already completed with value. */
    public static ResultTask completed(Object value) {
        return new ResultTask(value, null);
    }
}
