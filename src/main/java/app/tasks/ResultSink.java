/*
 * setResult, setException and setCanceled all go through complete. It records the outcome under
 * lock, detaches the list of waiting listeners and calls each of them after releasing the lock. A
 * listener added before completion waits in registrations, and one added afterwards is called at
 * once by register. Each add and continue method wraps the caller's callback in a
 * CompletionListener that checks the outcome and hands the work to an executor.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or a cancel. Listeners added to it run
 * through their executor when it completes, at once when it already has.
 */
public final class ResultSink<TResult> {
    private final Object lock = new Object();
    /**
     * Set to null at completion. register checks complete under the same lock before adding, so it
     * never adds to the null list.
     */
    private List<CompletionListener> registrations = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }

    private void complete(TResult result, Exception exception, boolean canceled) {
        List<CompletionListener> waiting;
        synchronized (lock) {
            // Any second completion throws, so only the first call to setResult, setException or
            // setCanceled counts. For example, setResult followed by setCanceled throws on
            // setCanceled.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = registrations;
            // The detached list is walked after the lock is released, so listener code never runs
            // while the lock is held.
            registrations = null;
        }
        // Listeners run in registration order on the completing thread; how much of their work
        // runs here depends on each listener's executor.
        for (CompletionListener registration : waiting) {
            registration.onComplete(this);
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /** The exception the task failed with, or null. */
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // setCanceled stores a null exception, so a canceled task throws CancellationException
            // here and never ExecutionFailure.
            if (canceled) {
                throw new CancellationException("Task is already canceled");
            }
            if (exception != null) {
                // The task's own exception becomes the cause, so callers can unwrap it.
                throw new ExecutionFailure(exception);
            }
            return result;
        }
    }

    private void register(CompletionListener registration) {
        synchronized (lock) {
            if (!complete) {
                registrations.add(registration);
                return;
            }
        }
        // The task is already complete, so the listener runs now, on this thread, outside the
        // lock.
        registration.onComplete(this);
    }

    public void addSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        register(task -> {
            // By the time a registered listener runs, complete is true and these fields no longer
            // change. Success means neither canceled nor failed, so a null result still counts as
            // success.
            if (!canceled && exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
    }

    public void addFailureListener(Executor executor, OnFailureListener listener) {
        register(new FailureListenerAdapter(executor, listener));
    }

    public void addCanceledListener(Executor executor, OnCanceledListener listener) {
        register(task -> {
            if (canceled) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    public void addCompleteListener(Executor executor, CompletionListener listener) {
        // Unlike the success, failure and cancel listeners, this one is handed every outcome.
        register(new CompletionListenerAdapter(executor, listener));
    }

    /** A task completed with what the continuation makes of this one. */
    public <TContinuationResult> ResultSink<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        ResultSink<TContinuationResult> next = new ResultSink<>();
        // next can only complete through the listener registered here, so if this task never
        // completes, neither does next.
        register(new ContinueWithListener<>(executor, continuation, next));
        return next;
    }

    /** A task completed as the task that the continuation starts from this one. */
    public <TContinuationResult> ResultSink<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, ResultSink<TContinuationResult>> continuation) {
        ResultSink<TContinuationResult> next = new ResultSink<>();
        // next waits on two tasks: first this one, then the task that the continuation returns.
        register(new ContinuationHolder<>(executor, continuation, next));
        return next;
    }
}
