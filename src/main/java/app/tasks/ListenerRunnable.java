/*
 * A deferred callback that runs once a ResultSink finishes. In mode 0 it applies the target's
 * continuation to the finished task and writes the result, exception or cancellation into the
 * target's source. In any other mode it passes the task to the target's pending listener.
 */
package app.tasks;

public final class ListenerRunnable implements Runnable {
    // 0 runs the target's continuation on the task, any other value notifies the target's pending listener
    public final int mode;
    public final CompletionListener target;
    public final ResultSink task;

    /**
     * Mode 0 requires target to be a ContinueWithListener and any other mode requires a
     * CompletionListenerAdapter, because run casts target to match.
     */
    public ListenerRunnable(CompletionListener target, ResultSink task, int mode) {
        this.mode = mode;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ResultSink task = this.task;
                boolean canceled = task.isCanceled();
                // A canceled task short-circuits: the continuation is never called, and the
                // cancellation carries straight to source.
                if (canceled) {
                    ((ContinueWithListener) target).source.setCanceled();
                    return;
                }
                Object result;
                try {
                    result = ((ContinueWithListener) target).continuation.then(task);
                } catch (ExecutionFailure failure) {
                    ResultSink source = ((ContinueWithListener) target).source;
                    // The underlying exception is preferred; a cause that is not an Exception
                    // keeps the wrapper.
                    if (failure.getCause() instanceof Exception) {
                        source.setException((Exception) failure.getCause());
                    } else {
                        source.setException(failure);
                    }
                    return;
                } catch (Exception e) {
                    ((ContinueWithListener) target).source.setException(e);
                    return;
                }
                ((ContinueWithListener) target).source.setResult(result);
                return;
            }
            default:
                // Holding the adapter's lock keeps the null check and the call together against
                // other code that synchronizes on the same lock; a null pending makes this a
                // no-op.
                synchronized (((CompletionListenerAdapter) target).lock) {
                    CompletionListenerAdapter handle = (CompletionListenerAdapter) target;
                    if (handle.pending != null) {
                        handle.pending.onComplete(this.task);
                    }
                }
        }
    }
}
