/*
 * Registered with the application, it sees every activity's lifecycle but acts only when the one
 * activity it was built for is destroyed. It then removes the keyboard layout listener and
 * unregisters itself.
 */
package keyboard

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Unregisters the keyboard listener when its activity is destroyed. */
class LifecycleCallbacks(
    private val lifecycleListener: LifecycleListener,
    private val activity: Activity,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity, so the destruction of another instance of the same activity class
        // is ignored.
        if (activity === this.activity) {
            lifecycleListener.unregister()
            // Unregistering itself stops the application from holding this callback, and through
            // it the destroyed activity.
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
