package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import helper.ActivityHelper

/**
 * Watches the root view's visible frame and tells the listener when the soft keyboard opens or
 * closes: it is taken as open while it hides more than 15% of the root view.
 */
class LayoutListener(private val activity: Activity, private val listener: ActivityHelper) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardOpen = false

    override fun onGlobalLayout() {
        val root = activity.window.decorView
        val visible = Rect().also(root::getWindowVisibleDisplayFrame)
        val open = root.height - visible.bottom > root.height * 0.15
        if (open != keyboardOpen) {
            keyboardOpen = open
            listener.onKeyboardVisibilityChanged(open)
        }
    }
}
