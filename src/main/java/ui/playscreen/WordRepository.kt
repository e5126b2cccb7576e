package ui.playscreen

import android.content.Context
import io.voodoo.hole.R

/** The game's words, one a line in res/raw/words.txt. */
class WordRepository(context: Context) {
    private val words = context.resources.openRawResource(R.raw.words).bufferedReader()
        .use { reader -> reader.readLines().filter(String::isNotBlank) }

    fun nextWord(): String = words.random()
}
