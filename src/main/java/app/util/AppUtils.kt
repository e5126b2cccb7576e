/*
 * Helpers for full-screen activities. hideSystemBars writes one fixed set of system UI flags to
 * the window's decor view, and setWebViewFlags applies the same flags to both the window and a web
 * view. showLoadingToast shows a short toast with the loading string.
 */
package app.util

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import io.voodoo.hole.R
import kotlinx.coroutines.delay

object AppUtils {
    // Content under the bars, both bars hidden until a swipe brings them back for a moment.
    @Suppress("DEPRECATION")
    private const val FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN

    @JvmStatic
    @Suppress("DEPRECATION")
    fun Activity.hideSystemBars() {
        window.decorView.systemUiVisibility = FULL_SCREEN_FLAGS
    }

    @JvmStatic
    fun showLoadingToast(activity: Activity) =
        Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setWebViewFlags(activity: Activity, webView: WebView) {
        // The same flags go to the window's decor view and to the web view itself.
        activity.hideSystemBars()
        webView.systemUiVisibility = FULL_SCREEN_FLAGS
    }

    /**
     * Suspends the calling coroutine for ms milliseconds without blocking its thread.
     */
    suspend fun delayAwait(ms: Long) = delay(ms)
}
