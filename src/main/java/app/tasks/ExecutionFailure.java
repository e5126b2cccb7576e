package app.tasks;

/**
 * Thrown by getResult() of a failed task; the cause is the exception the task failed with.
 */
public final class ExecutionFailure extends RuntimeException {

    public ExecutionFailure(Throwable cause) {
        super(cause);
    }
}
