/*
 * Shares one TaskExecutor, which runs each command on the caller's thread.
 */
package app.tasks;

public final class DirectExecutors {
    public static final TaskExecutor EXECUTOR = new TaskExecutor();

    private DirectExecutors() {
    }
}
