/*
 * Queues each command through a handler built on the main looper, so commands run later on the
 * main thread.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handlers.MainHandler handler = new Handlers.MainHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
