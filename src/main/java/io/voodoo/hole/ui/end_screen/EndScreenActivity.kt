package io.voodoo.hole.ui.end_screen

import U1rCREIDG7rx4FjRZVYxonw3S.EndScreenPlayClickListener
import U1rCREIDG7rx4FjRZVYxonw3S.ExitClickListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.voodoo.hole.R

class EndScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_screen)
        findViewById<TextView>(R.id.tvLastWord)!!.text = intent.getStringExtra("last_word")
        findViewById<View>(R.id.btnPlayAgain)!!.setOnClickListener(EndScreenPlayClickListener(this))
        findViewById<View>(R.id.btnExit)!!.setOnClickListener(ExitClickListener(this, 0))
    }
}
