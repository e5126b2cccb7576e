/*
 * Adapts a Function1, here a BrowserUrlLoader, into a LiveData Observer: onChanged passes each
 * value straight to the function. Equality and hash code follow the wrapped function, so two
 * adapters around equal functions count as the same observer.
 */
package io.voodoo.hole.ui.browsscreen;

import kotlin.jvm.functions.Function1;

import app.browse.BrowserUrlLoader;

import runtime.NullSafeChecks;
import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(BrowserUrlLoader browserUrlLoader) {
        this.function = browserUrlLoader;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        // A match needs an object that is both an Observer and a FunctionAdapter.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            // Compares the wrapped functions rather than the adapters themselves.
            areEqual = NullSafeChecks.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }
}
