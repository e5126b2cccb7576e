package keyboard

import android.app.Activity

/** Removes the keyboard layout listener from the activity's root view. */
class LifecycleListener(private val activity: Activity, private val layoutListener: LayoutListener) {
    fun unregister() = activity.window.decorView
        .viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
}
