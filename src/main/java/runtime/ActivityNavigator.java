package runtime;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

/**
 * Activity helpers: view-model creation extras, the Koin scope of a component, and starting an
 * activity by class.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static CreationExtras getDefaultViewModelCreationExtras(ComponentActivity activity) {
        return activity.getDefaultViewModelCreationExtras();
    }

    /** The Koin scope that the component resolves its definitions from. */
    public static Scope getDefaultViewModelCreationExtras(ComponentCallbacks callbacks) {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
