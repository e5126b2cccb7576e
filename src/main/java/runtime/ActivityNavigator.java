/*
 * Starts a target activity from a given one with an explicit intent that carries no extras or
 * flags.
 */
package runtime;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity by class.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
