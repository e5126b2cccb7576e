/*
 * Stand-in for the push service's messaging client, which cannot be had here: it makes its own
 * token and records that a token sync was started. Only the members the app calls.
 */
package com.google.firebase.messaging;

import java.util.UUID;

public class FirebaseMessaging {
    public final AutoInit autoInit = new AutoInit();
    public boolean tokenSyncStarted;
    private String token;

    /** The push token, made on first call. */
    public synchronized String blockingGetToken() throws Exception {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** Starts the token sync. */
    public void startSyncIfNecessary() {
        // Only sets this flag here, whereas the library's client schedules a token refresh when
        // one is due.
        tokenSyncStarted = true;
    }

    public static final class AutoInit {
        public boolean enabled = true;

        /** Whether auto-init is on. */
        public boolean isEnabled() {
            return enabled;
        }
    }
}
