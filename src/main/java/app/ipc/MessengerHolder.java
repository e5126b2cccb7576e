/*
 * Holds one of two ways to reach the service. Each constructor sets exactly one field and leaves
 * the other null.
 */
package app.ipc;

import android.os.Messenger;

/**
 * Holds the service's Messenger, or its MessengerWrapper.
 */
public final class MessengerHolder {
    public final Messenger messenger;
    public final MessengerWrapper wrapper;

    public MessengerHolder(Messenger messenger) {
        this.messenger = messenger;
        this.wrapper = null;
    }

    public MessengerHolder(MessengerWrapper wrapper) {
        this.messenger = null;
        this.wrapper = wrapper;
    }
}
