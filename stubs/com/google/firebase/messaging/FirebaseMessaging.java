/*
 * Stand-in for the push service's messaging client, which cannot be had here: it makes its own
 * token and records that a token sync was started. Only the members the app calls.
 */
package com.google.firebase.messaging;

import java.util.UUID;

public class FirebaseMessaging {
    public final AutoInit mlc0fvFq05GyT0Lx8eFWcRdJ0 = new AutoInit();
    public boolean tokenSyncStarted;
    private String token;

    /** The push token, made on first call. */
    public synchronized String mIyvwCQewsh9MPKo9FCMdA2v3() throws Exception {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** Starts the token sync. */
    public void xWT3EgyGJgGmzWICGLXkoRu6G() {
        tokenSyncStarted = true;
    }

    public static final class AutoInit {
        public boolean enabled = true;

        /** Whether auto-init is on. */
        public boolean VbZv1Un3z4j5z5DTs9W6oTdTP() {
            return enabled;
        }
    }
}
