/*
 * Robolectric tests of MessengerIpcClient and of the runnables that drive it. A helper builds a
 * client already marked connected, with requests queued, runs the sending runnable once and drains
 * the main looper, so a handler on the service side records each Message. The tests check the
 * message layout and the 30-second time-out, and that nothing is sent until the client is
 * connected. They also check that either Messenger form works, that a failed send fails every
 * request with code 2, and what the token, sync and bind kinds of IpcTaskRunner and
 * MessengerIpcRunnable do.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.WithinAppServiceConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.tasks.TaskHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessengerIpcTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One thread serves all time-outs, and tests inspect its queue directly. shutdownNow after
     * each test drops any still scheduled, so none fires into a later test.
     */
    private final ScheduledThreadPoolExecutor timeouts = new ScheduledThreadPoolExecutor(1);
    private final List<Message> received = new ArrayList<>();
    private final Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Message.obtain copies the message, because the original is recycled once
            // handleMessage returns.
            received.add(Message.obtain(message));
        }
    });
    /**
     * A handler with no callback: replies are never read, and only its identity as replyTo is
     * checked.
     */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper()));

    @After
    public void stopTimeouts() {
        timeouts.shutdownNow();
    }

    private MessengerIpcClient connected(MessengerHolder messengers, IpcRequest... queued) {
        MessengerIpcClient client = new MessengerIpcClient(app, timeouts, replies);
        // State 2 marks the client connected, so the runnable sends without any binding step.
        client.state = 2;
        client.messengers = messengers;
        client.queue.addAll(List.of(queued));
        // Kind 0 is the sending runnable, run directly on the test thread.
        new MessengerIpcRunnable(0, client).run();
        // Messages to service are delivered only when the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void sendsQueuedRequestAndTimesItOut() {
        Bundle data = new Bundle();
        data.putString("ask", "token");
        IpcRequest request = new IpcRequest(7, 3, data, false);
        MessengerIpcClient client = connected(new MessengerHolder(service), request);

        Message sent = received.get(0);
        assertEquals(3, sent.what);
        // arg1 carries the request id, and what carries the request's what.
        assertEquals(7, sent.arg1);
        assertSame(replies, sent.replyTo);
        // The outgoing Bundle holds the one-way flag, the package name under pkg and the caller's
        // data nested under data.
        assertFalse(sent.getData().getBoolean("oneWay"));
        assertEquals(app.getPackageName(), sent.getData().getString("pkg"));
        assertEquals("token", sent.getData().getBundle("data").getString("ask"));
        // A two-way request waits under its id for a reply or its time-out.
        assertSame(request, client.pendingRequests.get(7));
        assertEquals(2, client.state);

        // The only scheduled task is this request's time-out, and the delta of 1 allows for time
        // passing before the check.
        ScheduledFuture<?> timeout = (ScheduledFuture<?>) timeouts.getQueue().peek();
        assertEquals(30, timeout.getDelay(TimeUnit.SECONDS), 1);
        ((Runnable) timeout).run();
        assertEquals("Timed out waiting for response", request.task.getException().getMessage());
        assertTrue(client.pendingRequests.isEmpty());
        assertNotEquals(2, client.state);
    }

    @Test
    public void sendsOnlyWhenConnectedThroughEitherMessenger() {
        MessengerIpcClient idle = new MessengerIpcClient(app, timeouts, replies);
        idle.queue.add(new IpcRequest(1, 1, new Bundle(), true));
        // The client is not connected, so the runnable leaves the request in the queue.
        new MessengerIpcRunnable(0, idle).run();
        assertEquals(1, idle.queue.size());

        // poll takes the request out of idle's queue and resends it through a holder built on a
        // MessengerWrapper.
        connected(new MessengerHolder(new MessengerWrapper(service)), idle.queue.poll());
        assertTrue(received.get(0).getData().getBoolean("oneWay"));
    }

    @Test
    public void failedSendFailsTheClientWithCodeTwo() {
        // Every transaction on this Binder throws, so Messenger.send fails with a RemoteException
        // whose message is dead.
        Binder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("dead");
            }
        };
        IpcRequest sent = new IpcRequest(2, 1, new Bundle(), false);
        IpcRequest queued = new IpcRequest(3, 1, new Bundle(), false);
        MessengerIpcClient client = connected(new MessengerHolder(new Messenger(dead)), sent, queued);

        // The RemoteException's message becomes the RequestException's message, and code 2 marks a
        // failed send.
        RequestException failure = (RequestException) sent.task.getException();
        assertEquals(2, failure.errorCode);
        assertEquals("dead", failure.getMessage());
        // One exception instance fails both the sent request and the one still queued.
        assertSame(failure, queued.task.getException());
        assertNotEquals(2, client.state);
    }

    @Test
    public void pushCallsRunOnTheStandIn() throws Exception {
        FirebaseMessaging messaging = new FirebaseMessaging();
        TaskHolder<String> token = new TaskHolder<>();
        // Kind 4 completes the holder's task with whatever blockingGetToken returns.
        new IpcTaskRunner(messaging, 4, token).run();
        assertEquals(messaging.blockingGetToken(), token.sink.getResult());

        IOException cause = new IOException("unavailable");
        TaskHolder<String> failed = new TaskHolder<>();
        new IpcTaskRunner(new FirebaseMessaging() {
            @Override
            public String blockingGetToken() throws Exception {
                throw cause;
            }
        }, 4, failed).run();
        // A thrown exception fails the task with that same object, unwrapped.
        assertSame(cause, failed.sink.getException());

        messaging.autoInit.enabled = false;
        // Kind 1 starts token sync only while auto-init is enabled.
        new MessengerIpcRunnable(1, messaging).run();
        assertFalse(messaging.tokenSyncStarted);
        messaging.autoInit.enabled = true;
        new MessengerIpcRunnable(1, messaging).run();
        assertTrue(messaging.tokenSyncStarted);

        WithinAppServiceConnection.BindRequest work =
                new WithinAppServiceConnection.BindRequest(new Intent("push.EVENT"));
        // Kind 2 logs a warning naming the intent's action and then completes the bind request's
        // task.
        new MessengerIpcRunnable(2, work).run();
        assertEquals("Service took too long to process intent: push.EVENT App may get closed.",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertTrue(work.taskCompletionSource.getTask().isComplete());
    }
}
