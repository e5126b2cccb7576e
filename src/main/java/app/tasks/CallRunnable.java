/*
 * Runs when an upstream task completes and hands its outcome to a ContinuationListener. Failures
 * and cancellation go straight to the listener. A usable Bundle result is placed into a fresh
 * ResultSink, and the same listener is registered on it for failure, success and cancellation.
 */
package app.tasks;

import android.os.Bundle;

import java.util.concurrent.CancellationException;

public final class CallRunnable implements Runnable {
    public final ContinuationListener parent;
    public final ResultSink task;

    public CallRunnable(ContinuationListener parent, ResultSink task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        ContinuationListener parent = this.parent;
        ResultSink sink;
        try {
            Object result = task.getResult();
            // A result of any other type makes this cast throw ClassCastException, which the
            // generic catch below reports as a failure.
            Bundle extras = (Bundle) result;
            // A bundle that carries a messenger is passed on as a null result
            if (extras != null && (extras.containsKey("google.messenger"))) {
                extras = null;
            }
            sink = new ResultSink();
            sink.setResult(extras);
        } catch (ExecutionFailure expire) {
            // Unwraps the failure so the listener sees the underlying exception; a cause that is
            // not an Exception, such as an Error, leaves the wrapper itself to be reported.
            if (expire.getCause() instanceof Exception) {
                parent.onFailure((Exception) expire.getCause());
                return;
            }
            parent.onFailure(expire);
            return;
        } catch (CancellationException e) {
            parent.onCanceled();
            return;
        } catch (Exception e2) {
            parent.onFailure(e2);
            return;
        }
        TaskExecutor executor = DirectExecutors.EXECUTOR;
        sink.addFailureListener(executor, parent);
        sink.addSuccessListener(executor, parent);
        sink.addCanceledListener(executor, parent);
    }
}
