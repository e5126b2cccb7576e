/*
 * Shows the start menu. Play opens PlayActivity with an explicit intent and Exit gets an
 * ExitClickListener.
 */
package io.voodoo.hole.ui.start_screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.voodoo.hole.R
import io.voodoo.hole.ui.ExitClickListener
import io.voodoo.hole.ui.play_screen.PlayActivity

class StartMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_menu)
        findViewById<View>(R.id.btnPlay)!!.setOnClickListener {
            // This activity is not finished here, so it stays on the back stack beneath
            // PlayActivity.
            startActivity(Intent(this, PlayActivity::class.java))
        }
        findViewById<View>(R.id.btnExit)!!.setOnClickListener(ExitClickListener(this, 1))
    }
}
