/*
 * Backs ResultSink.continueWithTask. Registered on the earlier task, it passes the completed task
 * with itself to executor in an IpcTaskRunner. Its success, failure and cancel callbacks each copy
 * one outcome into resultSink, the task that continueWithTask returned.
 */
package app.tasks;

import app.ipc.IpcTaskRunner;

import java.util.concurrent.Executor;

/**
 * Starts the task that the continuation gives for the finished one and completes resultSink as
 * that task completes (IpcTaskRunner kind 1).
 */
public final class ContinuationHolder<TResult, TContinuationResult> implements CompletionListener, OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public final Continuation<TResult, ResultSink<TContinuationResult>> continuation;
    public final ResultSink<TContinuationResult> resultSink;

    public ContinuationHolder(Executor executor, Continuation<TResult, ResultSink<TContinuationResult>> continuation, ResultSink<TContinuationResult> resultSink) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultSink = resultSink;
    }

    @Override
    public void onComplete(ResultSink task) {
        executor.execute(new IpcTaskRunner(this, task, 1));
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        // resultSink completes only once, so a second outcome reaching any of these three methods
        // makes ResultSink.complete throw IllegalStateException.
        resultSink.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        resultSink.setException(exception);
    }

    @Override
    public void onCanceled() {
        // A cancel carries no result and no exception, so resultSink then reports isCanceled, and
        // its getResult throws CancellationException.
        resultSink.setCanceled();
    }
}
