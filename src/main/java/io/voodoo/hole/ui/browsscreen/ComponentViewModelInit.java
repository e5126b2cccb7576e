/*
 * Serves as the lazy initializer for BrowserState: each invoke asks the Koin scope of the stored
 * ComponentCallbacks for a BrowserState instance, passing no qualifier and no parameters.
 */
package io.voodoo.hole.ui.browsscreen;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import state.BrowserState;

import android.content.ComponentCallbacks;

public final class ComponentViewModelInit extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ComponentViewModelInit(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(BrowserState.class), null, null);
    }
}
