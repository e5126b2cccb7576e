/*
 * Wraps a complete listener so that, when a ResultSink completes, the finished task goes to an
 * executor instead of straight to the listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Hands the finished task to the pending complete listener (ListenerRunnable mode 1).
 */
public final class CompletionListenerAdapter implements CompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final CompletionListener pending;

    public CompletionListenerAdapter(Executor executor, CompletionListener pending) {
        this.executor = executor;
        this.pending = pending;
    }

    @Override
    public void onComplete(ResultSink task) {
        // Queued for every completion, whatever its outcome; with TaskExecutor the runnable runs
        // at once on the completing thread.
        executor.execute(new ListenerRunnable(this, task, 1));
    }
}
