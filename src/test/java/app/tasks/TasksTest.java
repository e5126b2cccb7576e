/*
 * Exercises ResultSink, a settable task that completes once with a value, a failure or a
 * cancellation, and hands each listener to the executor it was added with. continueWith and
 * continueWithTask build new sinks whose outcome follows the source or the task it leads to.
 * IpcTaskRunner and ContinuationListener are checked for how they fill a sink, and
 * MainThreadExecutor for where it runs work. EXECUTOR runs work inline on the calling thread, so
 * most assertions need no draining.
 */
package app.tasks;

import static app.tasks.DirectExecutors.EXECUTOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ipc.IpcTaskRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TasksTest {
    /**
     * One shared exception, so assertSame can show that sinks keep and pass on this very object
     * rather than a wrapper.
     */
    private final IOException cause = new IOException("broken");

    @Test
    public void taskCompletesOnceAndRunsListenersThroughTheirExecutor() {
        // An executor that only queues its work, so the test can see that completing the sink
        // dispatches listeners without running them.
        List<Runnable> handedOn = new ArrayList<>();
        Executor later = handedOn::add;
        ResultSink<String> task = new ResultSink<>();
        List<Object> seen = new ArrayList<>();
        task.addSuccessListener(later, seen::add);
        task.addFailureListener(later, seen::add);
        task.addCompleteListener(later, done -> seen.add("complete " + done.getResult()));

        task.setResult("done");
        assertTrue(seen.isEmpty());
        // Draining the queue runs them in the order added; the failure listener was never handed
        // on, so only two entries appear.
        handedOn.forEach(Runnable::run);
        assertEquals(List.of("done", "complete done"), seen);
        // A sink completes once: a later setException throws, and the result stays "done".
        assertThrows(IllegalStateException.class, () -> task.setException(cause));

        // A listener added after completion is dispatched at once, and EXECUTOR runs it inline, so
        // its entry is already third.
        task.addSuccessListener(EXECUTOR, seen::add);
        assertEquals("done", seen.get(2));
    }

    @Test
    public void failureAndCancelReachTheirListenersAndGetResult() {
        List<Object> seen = new ArrayList<>();
        ResultSink<String> failed = new ResultSink<>();
        failed.setException(cause);
        // The success listener is skipped on a failed sink, so only the cause is recorded.
        failed.addSuccessListener(EXECUTOR, seen::add);
        failed.addFailureListener(EXECUTOR, seen::add);
        assertEquals(List.of(cause), seen);
        assertSame(cause, assertThrows(ExecutionFailure.class, failed::getResult).getCause());

        ResultSink<String> canceled = new ResultSink<>();
        // Cancellation does not count as failure: this listener never runs, and only "canceled" is
        // added.
        canceled.addFailureListener(EXECUTOR, seen::add);
        canceled.addCanceledListener(EXECUTOR, () -> seen.add("canceled"));
        canceled.setCanceled();
        assertEquals(List.of(cause, "canceled"), seen);
        assertThrows(CancellationException.class, canceled::getResult);
    }

    @Test
    public void continuationCompletesItsSourceFromTheOutcome() {
        ResultSink<Integer> source = new ResultSink<>();
        // The new sink is filled with the function's value once the source completes: 21 * 2 gives
        // 42.
        ResultSink<Integer> doubled = source.continueWith(EXECUTOR, done -> done.getResult() * 2);
        source.setResult(21);
        assertEquals(42, (int) doubled.getResult());

        ResultSink<Integer> failed = new ResultSink<>();
        // getResult inside the function throws ExecutionFailure, yet the new sink stores the
        // original cause, unwrapped.
        ResultSink<Integer> unwrapped = failed.continueWith(EXECUTOR, done -> done.getResult() * 2);
        failed.setException(cause);
        assertSame(cause, unwrapped.getException());

        ResultSink<Integer> canceled = new ResultSink<>();
        canceled.setCanceled();
        // On a canceled source the function is never called, and the new sink is canceled too.
        assertTrue(canceled.continueWith(EXECUTOR, done -> { throw new AssertionError(); }).isCanceled());
    }

    @Test
    public void taskContinuationFollowsTheNextTask() {
        ResultSink<String> source = new ResultSink<>();
        ResultSink<String> next = new ResultSink<>();
        ResultSink<String> followed = source.continueWithTask(EXECUTOR, done -> next);
        source.setResult("first");
        // The followed sink waits for next, not the source; getResult on a pending sink throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, followed::getResult);
        next.setResult("second");
        assertEquals("second", followed.getResult());

        ResultSink<String> failed = new ResultSink<>();
        failed.setException(cause);
        // getResult throws inside the function, so next is never followed and the original cause
        // is stored.
        assertSame(cause, failed.continueWithTask(EXECUTOR, done -> { done.getResult(); return next; }).getException());
        // source already holds "first", so the function runs at once; returning null fails the new
        // sink with this message.
        assertEquals("Continuation returned null", source.continueWithTask(EXECUTOR, done -> null).getException().getMessage());
        ResultSink<String> canceled = new ResultSink<>();
        canceled.setCanceled();
        assertTrue(source.continueWithTask(EXECUTOR, done -> canceled).isCanceled());
    }

    @Test
    public void callableCompletesASink() {
        ResultSink<Object> value = new ResultSink<>();
        // run calls the callable and puts its value, or the exception it throws, into the sink.
        new IpcTaskRunner(value, 3, (Callable<String>) () -> "made").run();
        assertEquals("made", value.getResult());
        ResultSink<Object> error = new ResultSink<>();
        new IpcTaskRunner(error, 3, (Callable<String>) () -> { throw cause; }).run();
        assertSame(cause, error.getException());
    }

    /**
     * Lets finish complete a request sink whose outcome ContinuationListener passes to a second
     * sink, and returns that second sink.
     */
    private static ResultSink<Bundle> passOn(Consumer<ResultSink<Bundle>> finish) {
        ResultSink<Bundle> request = new ResultSink<>();
        ResultSink<Bundle> source = new ResultSink<>();
        request.addCompleteListener(EXECUTOR, new ContinuationListener<Bundle, Bundle>(source));
        finish.accept(request);
        return source;
    }

    @Test
    public void finishedRequestIsPassedOn() {
        Bundle reply = new Bundle();
        reply.putString("answer", "yes");
        assertSame(reply, passOn(request -> request.setResult(reply)).getResult());
        Bundle withMessenger = new Bundle();
        withMessenger.putString("google.messenger", "binder");
        // A reply holding the messenger key is not passed on as is: the second sink gets a null
        // result.
        assertNull(passOn(request -> request.setResult(withMessenger)).getResult());
        assertSame(cause, passOn(request -> request.setException(cause)).getException());
        assertTrue(passOn(ResultSink::setCanceled).isCanceled());
    }

    @Test
    public void mainThreadExecutorRunsOnTheMainLooper() throws Exception {
        List<Thread> ranOn = new ArrayList<>();
        // Calling execute from another thread only queues the work on the main looper; nothing
        // runs until the looper is idled.
        Thread background = new Thread(() -> new MainThreadExecutor().execute(() -> ranOn.add(Thread.currentThread())));
        background.start();
        background.join();
        assertTrue(ranOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), ranOn);
    }
}
