/*
 * Backs ResultSink.continueWith. The new task it returns is held here as source, and each
 * completion of the earlier task is passed with this listener to executor in a ListenerRunnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Completes source from what the continuation makes of the finished task (ListenerRunnable mode 0).
 */
public final class ContinueWithListener<TResult, TContinuationResult> implements CompletionListener {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final ResultSink<TContinuationResult> source;

    public ContinueWithListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, ResultSink<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public void onComplete(ResultSink task) {
        // No outcome is filtered out here. A continuation such as Continuations.Direct that calls
        // getResult on a failed or canceled task gets ExecutionFailure or CancellationException.
        executor.execute(new ListenerRunnable(this, task, 0));
    }
}
