/*
 * Steps the activity's WebView back through its history when the system back action fires, and
 * does nothing when there is no history, since the enabled callback consumes the press. The
 * activity's hasPendingState flag marks a press made within about 1.5 seconds of the previous one.
 * A second press in that window also re-attaches an ObserverAdapter-wrapped BrowserUrlLoader to
 * the view model's pendingData.
 */
package app.browse

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import browse.BrowsViewModel
import io.voodoo.hole.ui.browsscreen.BrowsActivity
import io.voodoo.hole.ui.browsscreen.ObserverAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackPressHandler(private val browsActivity: BrowsActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        browsActivity.run {
            if (webView.canGoBack()) {
                if (hasPendingState) {
                    val pendingData = (browsViewModelLazy.value as BrowsViewModel).pendingData
                    // Removing this activity's observers first keeps repeated quick presses from
                    // stacking several observers on pendingData.
                    pendingData.removeObservers(this)
                    pendingData.observe(
                        this,
                        ObserverAdapter(BrowserUrlLoader(this))
                    )
                }
                hasPendingState = true
                webView.goBack()
                // Each press starts its own timer, so an earlier press's timer can clear the flag
                // before a later press's 1500 ms have passed.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Clear the pending flag on the main thread after a short delay
                    delay(1500L)
                    withContext(Dispatchers.Main) {
                        hasPendingState = false
                    }
                }
            }
        }
    }
}
