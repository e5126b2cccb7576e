package app.ipc;

import android.content.Context;
import android.os.Messenger;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends requests to a service over its Messenger. Only in state 2 (connected) are queued requests
 * sent; a sent request waits in pendingRequests, under its id, for its reply or its time-out.
 */
public final class MessengerIpcClient {
    public final Environment environment;
    public final Messenger replyMessenger;
    public final Queue<IpcRequest> queue = new ArrayDeque<>();
    public final Map<Integer, IpcRequest> pendingRequests = new HashMap<>();
    public int state;
    public MessengerHolder messengers;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor, Messenger replyMessenger) {
        this.environment = new Environment(context, executor);
        this.replyMessenger = replyMessenger;
    }

    /** Lets the connection go when nothing is queued or waiting for a reply. */
    public synchronized void maybeStopSelf() {
        if (state == 2 && queue.isEmpty() && pendingRequests.isEmpty()) {
            disconnect();
        }
    }

    /** Fails every queued and waiting request with RequestException(message, code) and disconnects. */
    public synchronized void fail(int code, String message) {
        RequestException exception = new RequestException(message, code);
        for (IpcRequest request : queue) {
            request.fail(exception);
        }
        for (IpcRequest request : pendingRequests.values()) {
            request.fail(exception);
        }
        queue.clear();
        pendingRequests.clear();
        disconnect();
    }

    private void disconnect() {
        state = 0;
        messengers = null;
    }

    public static final class Environment {
        public final Context context;
        /** Runs the 30 s time-outs of sent requests. */
        public final ScheduledExecutorService executor;

        public Environment(Context context, ScheduledExecutorService executor) {
            this.context = context;
            this.executor = executor;
        }
    }
}
