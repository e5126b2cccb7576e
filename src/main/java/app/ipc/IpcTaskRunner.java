/*
 * Runs one of five jobs chosen by kind, casting target and argument to the types that job needs.
 * Kind 0 times out a pending messenger request, kind 1 runs a continuation and chains its returned
 * task, kind 2 forwards a task's exception to a failure listener, kind 3 runs a Callable into a
 * result sink, and any other kind fetches a messaging token. The two constructors only fill the
 * three fields, so the caller must pair kind with matching objects or the casts fail.
 */
package app.ipc;

import app.tasks.CompletionListener;
import app.tasks.ContinuationHolder;
import app.tasks.DirectExecutors;
import app.tasks.ExecutionFailure;
import app.tasks.FailureListenerAdapter;
import app.tasks.ResultSink;
import app.tasks.TaskExecutor;
import app.tasks.TaskHolder;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Callable;

public final class IpcTaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Puts the listener in target and the task in argument.
     */
    public IpcTaskRunner(CompletionListener listener, ResultSink task, int kind) {
        this.kind = kind;
        this.target = listener;
        this.argument = task;
    }

    @Override
    public final void run() {
        // kind selects what target and argument hold
        switch (kind) {
            case 0: {
                MessengerIpcClient client = (MessengerIpcClient) argument;
                int id = ((IpcRequest) target).id;
                // Holding the client's monitor makes the lookup and removal one step for any code
                // synchronizing on the same client; a missing entry means the request already
                // finished, so nothing is failed twice.
                synchronized (client) {
                    IpcRequest request = client.pendingRequests.get(id);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + id);
                        client.pendingRequests.remove(id);
                        request.fail(new RequestException("Timed out waiting for response", 0));
                        client.maybeStopSelf();
                    }
                }
                return;
            }

            case 1: {
                ContinuationHolder holder = (ContinuationHolder) target;
                ResultSink task;
                Exception e;
                try {
                    task = (ResultSink) holder.continuation.then((ResultSink) this.argument);
                } catch (ExecutionFailure e2) {
                    // An ExecutionFailure carrying an Exception cause passes that cause on;
                    // otherwise the wrapper itself is stored.
                    if (e2.getCause() instanceof Exception) {
                        e = (Exception) e2.getCause();
                        holder.resultSink.setException(e);
                        return;
                    }
                    e = e2;
                    holder.resultSink.setException(e);
                    return;
                } catch (Exception e4) {
                    e = e4;
                    holder.resultSink.setException(e);
                    return;
                }
                // A null task cannot get listeners, so it is reported through holder.onFailure as
                // a NullPointerException.
                if (task == null) {
                    NullPointerException exception = new NullPointerException("Continuation returned null");
                    holder.onFailure(exception);
                } else {
                    TaskExecutor executor = DirectExecutors.EXECUTOR;
                    // The holder listens for success, failure and cancellation on the direct
                    // executor, so the chained task's outcome reaches it whichever way it ends.
                    task.addSuccessListener(executor, holder);
                    task.addFailureListener(executor, holder);
                    task.addCanceledListener(executor, holder);
                }
                return;
            }

            case 2: {
                FailureListenerAdapter adapter = (FailureListenerAdapter) target;
                synchronized (adapter.lock) {
                    // A null listener means nothing is delivered.
                    if (adapter.listener != null) {
                        adapter.listener.onFailure(((ResultSink) this.argument).getException());
                    }
                }
                return;
            }

            case 3: {
                ResultSink sink = (ResultSink) this.argument;
                try {
                    Object result = ((Callable) this.target).call();
                    sink.setResult(result);
                } catch (Exception e5) {
                    sink.setException(e5);
                } catch (Throwable t) {
                    RuntimeException rt = new RuntimeException(t);
                    sink.setException(rt);
                }
                return;
            }

            // Reached by every kind outside 0 to 3, including negative values.
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.argument;
                TaskHolder holder = (TaskHolder) target;
                try {
                    holder.setResult(messaging.blockingGetToken());
                } catch (Exception e6) {
                    holder.sink.setException(e6);
                }
                return;
            }
        }
    }

    /**
     * Takes argument before target, the reverse of the field order in the other constructor.
     */
    public IpcTaskRunner(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
