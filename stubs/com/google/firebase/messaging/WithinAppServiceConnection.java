/*
 * Stand-in for the push service's in-app service connection, which cannot be had here: a bind
 * request is an Intent and the task source that finishes it.
 */
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class WithinAppServiceConnection {

    private WithinAppServiceConnection() {
    }

    public static final class BindRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
