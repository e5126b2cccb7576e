package browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.voodoo.hole.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import state.BrowserState

class BrowsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    // The page BrowserState recorded, once there is one, else the start URL.
    private val openedUrl = get<BrowserState>().run { prefs.getString(prefKey, "") }.orEmpty()
        .ifBlank { application.getString(R.string.start_url) }

    /** The URL the screen opens. */
    @JvmField
    val urlLiveData: LiveData<String> = MutableLiveData(openedUrl)

    /** The URL the screen opened with, which a quick second Back loads again. */
    val pendingData: LiveData<String> = MutableLiveData(openedUrl)
}
