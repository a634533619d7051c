/*
 * Holds the selected game and whether it is running, both as Compose state. run() loads the
 * selection into EmulatorCore and sets running from the result, which is what switches
 * MainActivity to the game screen.
 */
package org.albenix.android.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import org.albenix.android.Game
import org.albenix.android.core.EmulatorCore

class MainViewModel : ViewModel() {
    var selected by mutableStateOf<Game?>(null)

    /** True once a game runs: MainActivity then shows the game screen. */
    var running by mutableStateOf(false)
        /**
         * Only run() changes it.
         */
        private set

    /** Loads the selected game into the emulator core; false when there is none or it won't load. */
    fun run(): Boolean {
        // Null when nothing is selected, which gives false without calling the core.
        running = selected?.let { EmulatorCore.loadGame(it.file) } ?: false
        return running
    }
}
