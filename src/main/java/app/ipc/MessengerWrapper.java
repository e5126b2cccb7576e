/*
 * Wraps a Messenger so that MessengerHolder can hold it in place of a bare Messenger.
 */
package app.ipc;

import android.os.Messenger;

public final class MessengerWrapper {
    public final Messenger messenger;

    public MessengerWrapper(Messenger messenger) {
        this.messenger = messenger;
    }
}
