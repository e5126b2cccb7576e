/*
 * Serves as the lazy initializer for BrowsViewModel: invoke reads the stored activity's
 * ViewModelStore, default factory and default creation extras, then hands them with the
 * BrowsViewModel class to ViewModelHelper.get.
 */
package io.voodoo.hole.ui.browsscreen;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import runtime.NullSafeChecks;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModelProvider.Factory;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import browse.BrowsViewModel;

import viewmodel.ViewModelHelper;

public final class ViewModelFactoryInit extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryInit(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        // The store belongs to the activity; ComponentActivity throws if this is read before the
        // activity is attached to its Application, which is why the first read happens in
        // onCreate.
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Factory defaultViewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = componentActivity.getDefaultViewModelCreationExtras();
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(BrowsViewModel.class);
        // The store is checked for null after all three values are read and before any of them are
        // used.
        NullSafeChecks.checkNotNullExpressionValue("viewModelStore", viewModelStore);
        return ViewModelHelper.get(orCreateKotlinClass, viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
    }
}
