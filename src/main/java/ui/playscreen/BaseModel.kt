package ui.playscreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseModel : ViewModel(), KoinComponent {
    protected val wordRepository: WordRepository by inject()

    /** The word on screen. */
    val wordState = MutableStateFlow("")

    /** The last word of a game, emitted once. */
    val savedWordFlow = MutableSharedFlow<String>()
}
