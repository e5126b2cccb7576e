/*
 * Inflates the play layout and looks up its word text and guess button once, at construction, so a
 * missing id fails there with NullPointerException rather than on first use.
 */
package io.voodoo.hole.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import io.voodoo.hole.R

/** The views of res/layout/activity_play.xml (no binding generator runs under Maven). */
class ActivityPlayBinding private constructor(val root: View) {
    val tvWord: TextView = root.findViewById(R.id.tvWord)!!
    val btnGuess: Button = root.findViewById(R.id.btnGuess)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityPlayBinding(inflater.inflate(R.layout.activity_play, null))
    }
}
