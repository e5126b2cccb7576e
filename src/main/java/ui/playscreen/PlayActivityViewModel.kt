package ui.playscreen

import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import kotlinx.coroutines.launch

class PlayActivityViewModel: BaseModel() {

    fun provideWord(){
        viewModelScope.launch {
            // Publish words one by one and emit the last one to the saved-word flow
            for (i in 0 until 100){
                // Short pause before each word
                AppUtils.delayAwait(20)
                val word = wordRepository.nextWord()
                wordState.value = word
                // Index 99 is the last of 0 until 100, so only the hundredth word is emitted.
                if (i == 99) savedWordFlow.emit(word)
            }
        }
    }
}
