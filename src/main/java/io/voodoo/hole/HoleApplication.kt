/*
 * Starts Koin when the application is created, before any activity. It registers a factory for
 * PlayActivityViewModel and single shared instances of BrowserState and WordRepository, each built
 * on the application context.
 */
package io.voodoo.hole

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import state.BrowserState
import ui.playscreen.PlayActivityViewModel
import ui.playscreen.WordRepository

class HoleApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@HoleApplication)
            modules(module {
                viewModel { PlayActivityViewModel() }
                // single keeps one instance per Koin context, so every get of BrowserState returns
                // the same object.
                single { BrowserState(androidContext()) }
                single { WordRepository(androidContext()) }
            })
        }
    }
}
