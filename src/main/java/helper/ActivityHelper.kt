package helper

import android.app.Activity
import app.util.AppUtils.hideSystemBars

/**
 * The web screen's keyboard listener (kind 4 of the app's listeners): when the keyboard closes,
 * the system bars that it brought back are hidden again.
 */
class ActivityHelper(kind: Int, private val activity: Activity) {
    fun onKeyboardVisibilityChanged(open: Boolean) {
        if (!open) activity.hideSystemBars()
    }
}
