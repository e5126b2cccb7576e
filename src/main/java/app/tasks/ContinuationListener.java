/*
 * Forwards a task's outcome into its own ResultSink. onComplete builds a CallRunnable and runs it
 * at once on the calling thread, because the executor only invokes run. That runnable calls back
 * onSuccess, onFailure or onCanceled here, and these set the result, exception or cancellation on
 * source.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, CompletionListener {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final ResultSink<TContinuationResult> source;

    public ContinuationListener(ResultSink<TContinuationResult> source) {
        this.executor = Runnable::run;
        this.continuation = Continuations.Direct.INSTANCE;
        this.source = source;
    }

    @Override
    public final void onSuccess(TContinuationResult tResult) {
        source.setResult(tResult);
    }

    @Override
    public final void onCanceled() {
        source.setCanceled();
    }

    @Override
    public final void onFailure(Exception e) {
        source.setException(e);
    }

    @Override
    public final void onComplete(ResultSink task) {
        executor.execute(new CallRunnable(this, task));
    }
}
