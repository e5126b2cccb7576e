/*
 * Filters completions down to failures before queuing an IpcTaskRunner on executor;
 * addFailureListener registers one per listener.
 */
package app.tasks;

import app.ipc.IpcTaskRunner;

import java.util.concurrent.Executor;

/**
 * Hands a failed task's exception to the listener (IpcTaskRunner kind 2).
 */
public final class FailureListenerAdapter implements CompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureListenerAdapter(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(ResultSink task) {
        // Successful tasks have a null exception, and so do canceled ones, because setCanceled
        // stores null rather than a CancellationException. Neither case queues anything.
        if (task.getException() != null) {
            executor.execute(new IpcTaskRunner(this, task, 2));
        }
    }
}
