/*
 * Runs one of three jobs chosen by index, casting target to the type that job needs: 0 sends a
 * MessengerIpcClient's queued requests, 1 starts a FirebaseMessaging sync when auto-init is on,
 * and any other value gives up on a service bind request. If index does not match the type of
 * target, the cast throws ClassCastException. For index 0, under the client's monitor each request
 * moves from queue to pendingRequests and gets a runner scheduled for it. The request is then
 * wrapped in a Message and sent with the lock released.
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.WithinAppServiceConnection;

import java.util.concurrent.TimeUnit;

public final class MessengerIpcRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 and 1 have their own cases, and every other value takes the
     * default branch.
     */
    public final int index;

    public final Object target;

    public MessengerIpcRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                // Drains queued requests while connected and sends each one outside the lock
                MessengerIpcClient messengerIpcClient = (MessengerIpcClient) target;
                while (true) {
                    IpcRequest ipcRequest;
                    synchronized (messengerIpcClient) {
                        // Stops as soon as the client is no longer in state 2; anything still
                        // queued stays in the queue.
                        if (messengerIpcClient.state != 2) {
                            return;
                        }
                        if (messengerIpcClient.queue.isEmpty()) {
                            // Called while the lock is still held, so code that also locks the
                            // client cannot enqueue between the empty check and this call.
                            messengerIpcClient.maybeStopSelf();
                            return;
                        }
                        ipcRequest = messengerIpcClient.queue.poll();
                        // The request is keyed by the same id that is sent as arg1 below, and it
                        // is registered before the message is sent.
                        messengerIpcClient.pendingRequests.put(ipcRequest.id, ipcRequest);
                        IpcTaskRunner ipcTaskRunner = new IpcTaskRunner(messengerIpcClient, 0, ipcRequest);
                        // Each sent request gets its own runner, run 30 seconds later on the
                        // shared executor.
                        messengerIpcClient.environment.executor.schedule(ipcTaskRunner, 30L, TimeUnit.SECONDS);
                    }
                    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                        Log.d("MessengerIpcClient", "Sending " + ipcRequest);
                    }
                    Context context = messengerIpcClient.environment.context;
                    Messenger messenger = messengerIpcClient.replyMessenger;
                    Message obtain = Message.obtain();
                    obtain.what = ipcRequest.what;
                    obtain.arg1 = ipcRequest.id;
                    obtain.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", ipcRequest.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", ipcRequest.data);
                    obtain.setData(bundle);
                    try {
                        MessengerHolder messengerHolder = messengerIpcClient.messengers;
                        Messenger messenger2 = messengerHolder.messenger;
                        // The plain messenger is used first and the wrapper only when it is null;
                        // if both are null, the IllegalStateException is not caught here and ends
                        // run.
                        if (messenger2 != null) {
                            messenger2.send(obtain);
                        } else {
                            MessengerWrapper messengerWrapper = messengerHolder.wrapper;
                            if (messengerWrapper == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            messengerWrapper.messenger.send(obtain);
                        }
                    } catch (RemoteException e) {
                        // A failed send reports code 2 with the exception message, and the loop
                        // continues and checks state again.
                        messengerIpcClient.fail(2, e.getMessage());
                    }
                }
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // Does nothing when auto-init is disabled.
                if (!firebaseMessaging.autoInit.isEnabled()) {
                    return;
                }
                firebaseMessaging.startSyncIfNecessary();
                return;
            default:
                WithinAppServiceConnection.BindRequest work = (WithinAppServiceConnection.BindRequest) target;
                String action = work.intent.getAction();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + action + " App may get closed.");
                // Completes the bind task with null, or does nothing if it is already complete, so
                // its waiter is released.
                work.taskCompletionSource.trySetResult(null);
        }
    }
}
