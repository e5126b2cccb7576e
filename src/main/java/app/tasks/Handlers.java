/*
 * Holds MainHandler, a plain Handler bound to the Looper it is given, with no behavior of its own.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {

    private Handlers() {
    }

    public static final class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }
    }
}
