package androidx.appcompat.widget;

import android.os.Messenger;

import app.ipc.MessengerWrapper;

/**
 * Holds the service's Messenger, or its MessengerWrapper.
 */
public final class oXs5RMuB8xvJRgkYxSRV0ehdo_2 {
    public final Messenger xWT3EgyGJgGmzWICGLXkoRu6G;
    public final MessengerWrapper bbIJUo3D0qcjIuLsxy5rDZDIU_3;

    public oXs5RMuB8xvJRgkYxSRV0ehdo_2(Messenger messenger) {
        this.xWT3EgyGJgGmzWICGLXkoRu6G = messenger;
        this.bbIJUo3D0qcjIuLsxy5rDZDIU_3 = null;
    }

    public oXs5RMuB8xvJRgkYxSRV0ehdo_2(MessengerWrapper wrapper) {
        this.xWT3EgyGJgGmzWICGLXkoRu6G = null;
        this.bbIJUo3D0qcjIuLsxy5rDZDIU_3 = wrapper;
    }
}
