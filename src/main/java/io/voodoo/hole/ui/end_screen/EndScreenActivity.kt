/*
 * Shows the end screen. The last word comes from the launching intent's last_word extra, the
 * play-again button gets an EndScreenPlayClickListener and the exit button gets an
 * ExitClickListener.
 */
package io.voodoo.hole.ui.end_screen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.voodoo.hole.R
import io.voodoo.hole.ui.EndScreenPlayClickListener
import io.voodoo.hole.ui.ExitClickListener

class EndScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_screen)
        // Without the extra, getStringExtra returns null and the text view shows empty text.
        findViewById<TextView>(R.id.tvLastWord)!!.text = intent.getStringExtra("last_word")
        findViewById<View>(R.id.btnPlayAgain)!!.setOnClickListener(EndScreenPlayClickListener(this))
        findViewById<View>(R.id.btnExit)!!.setOnClickListener(ExitClickListener(this, 0))
    }
}
