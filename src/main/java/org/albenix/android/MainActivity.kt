/*
 * Hosts the app. Its single activity joins the two view models and shows either the game list or
 * the running game, depending on MainViewModel.running. A launcher shortcut can also start a game
 * straight away.
 */
package org.albenix.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import java.io.File
import kotlin.concurrent.thread
import org.albenix.android.viewmodels.HomeViewModel
import org.albenix.android.viewmodels.MainViewModel
import org.albenix.android.views.GameScreen
import org.albenix.android.views.HomeScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainViewModel: MainViewModel by viewModels()
        val homeViewModel: HomeViewModel by viewModels()
        // HomeViewModel acts on the selection that MainViewModel holds, so this link must be made
        // before any screen draws.
        homeViewModel.mainViewModel = mainViewModel
        // A launcher shortcut's intent names its game file.
        val path = intent.getStringExtra(EXTRA_GAME)
        // The game only starts on first creation. After a configuration change the retained view
        // models already hold the run, so it is not loaded twice.
        if (savedInstanceState == null && path != null) {
            mainViewModel.selected = Game(File(path))
            // The core's load runs off the main thread. The screen switches once running flips.
            thread { mainViewModel.run() }
        }
        setContent {
            MaterialTheme {
                Surface {
                    if (mainViewModel.running) GameScreen(mainViewModel) else HomeScreen(homeViewModel)
                }
            }
        }
    }

    companion object {
        const val EXTRA_GAME = "game"
    }
}
