package app.browse

import io.voodoo.hole.ui.browsscreen.BrowsActivity

/** Loads each URL it is given in the activity's web view. */
class BrowserUrlLoader(private val browsActivity: BrowsActivity) : (String) -> Unit {
    override fun invoke(url: String) = browsActivity.webView.loadUrl(url)
}
