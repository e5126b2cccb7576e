/*
 * Shows words emitted by the view model and, once it emits a saved word, opens the end screen with
 * that word and closes itself. onCreate hides the system bars, sets the binding and disables back.
 * It then starts two lifecycle-scoped coroutines: one copies each word into tvWord, and the other
 * passes the result to EndScreenActivity under "last_word". The guess button calls provideWord on
 * the view model.
 */
package io.voodoo.hole.ui.play_screen

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.voodoo.hole.databinding.ActivityPlayBinding
import io.voodoo.hole.ui.end_screen.EndScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.playscreen.PlayActivityViewModel
import app.util.AppUtils.hideSystemBars

class PlayActivity : AppCompatActivity() {
	/**
	 * Assigned in onCreate before the collectors launch, since both collectors read it; reading it
	 * earlier throws.
	 */
	lateinit var binding: ActivityPlayBinding

	private val viewModel: PlayActivityViewModel by viewModel()

	private class WordTextCollector(private val activity: PlayActivity) :
		FlowCollector<String> {
		override suspend fun emit(value: String) {
			this.activity.binding.tvWord.text = value
		}
	}

	private class ResultCollector(private val activity: PlayActivity) :
		FlowCollector<String> {
		override suspend fun emit(value: String) {
			val intent = Intent(this.activity, EndScreenActivity::class.java)
			intent.putExtra("last_word", value)
			this.activity.startActivity(intent)
			// Finishing removes this screen from the back stack, so leaving the end screen does
			// not return here.
			this.activity.finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		hideSystemBars()
		binding = ActivityPlayBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// ignore the back gesture/button
		onBackPressedDispatcher.addCallback { }

		lifecycleScope.launch(Dispatchers.Main) {
			viewModel.wordState.collect(WordTextCollector(this@PlayActivity))
		}

		lifecycleScope.launch(Dispatchers.Main) {
			viewModel.savedWordFlow.collect(ResultCollector(this@PlayActivity))
		}

		binding.btnGuess.setOnClickListener {
			viewModel.provideWord()
		}
	}
}
