package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelHelper {

    private ViewModelHelper() {
    }

    /** The view model of that class from the store, made by the factory with the extras if it is not there yet. */
    public static <T extends ViewModel> T get(KClass<T> viewModelClass, ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        return new ViewModelProvider(store, factory, extras).get(JvmClassMappingKt.getJavaClass(viewModelClass));
    }
}
