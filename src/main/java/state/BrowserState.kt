package state

import android.content.Context
import android.content.SharedPreferences

/** The web screen's saved state: the first finished page is recorded under prefKey. */
class BrowserState(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("browser", Context.MODE_PRIVATE)

    @JvmField
    val editor: SharedPreferences.Editor = prefs.edit()

    @JvmField
    val prefKey = "first_page"
}
