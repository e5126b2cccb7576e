/*
 * Stand-in for the push service's request holder, which cannot be had here: a request is an
 * Intent and the completion that finishes it.
 */
package com.google.firebase.messaging;

import android.content.Intent;

public final class nrfJo5qVjWR9CfB7QGNTo8LII_2 {

    private nrfJo5qVjWR9CfB7QGNTo8LII_2() {
    }

    public static final class mIyvwCQewsh9MPKo9FCMdA2v3_2 {
        public final Intent mIyvwCQewsh9MPKo9FCMdA2v3;
        public final Completion VbZv1Un3z4j5z5DTs9W6oTdTP = new Completion();

        public mIyvwCQewsh9MPKo9FCMdA2v3_2(Intent intent) {
            this.mIyvwCQewsh9MPKo9FCMdA2v3 = intent;
        }
    }

    public static final class Completion {
        public boolean finished;

        /** Finishes the request. */
        public void Cd8G9NL2lW2nUcnamkOuhfJpP(Object result) {
            finished = true;
        }
    }
}
