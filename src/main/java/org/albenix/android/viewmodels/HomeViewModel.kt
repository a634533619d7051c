/*
 * Holds the home screen's game list, read from the games folder. It acts on the game selected in
 * the linked MainViewModel: removing it from the list, deleting its file, reporting its title id,
 * or renaming its file. Renaming is two steps: startRename opens the dialog by setting renaming,
 * and rename() finishes it. Every action reads the selection through mainViewModel, so each one
 * does nothing while that link is null.
 */
package org.albenix.android.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import java.io.File
import org.albenix.android.Game
import org.albenix.android.externalFile

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * MainActivity sets this on creation.
     */
    var mainViewModel: MainViewModel? = null

    /** The game files in games/, by name. */
    val games = mutableStateListOf<Game>().apply {
        // The folder is scanned once, when the view model is created, for .nsp and .xci files. A
        // missing folder gives an empty list.
        val files = application.externalFile("games").listFiles { f -> f.extension in setOf("nsp", "xci") }
        addAll(files.orEmpty().sorted().map(::Game))
    }

    /** The game whose rename dialog is open. */
    var renaming by mutableStateOf<Game?>(null)

    /** Takes the selected game off the list, leaving its file, and clears the selection. */
    fun remove() {
        // Game is a data class of its file, so the list entry is found by file equality.
        mainViewModel?.selected?.let { games.remove(it) }
        mainViewModel?.selected = null
    }

    /**
     * Deletes the selected file, then remove() drops it from the list and clears the selection.
     */
    fun delete() {
        mainViewModel?.selected?.file?.delete()
        remove()
    }

    /** The selected game's title id; a game without one says so in [showError] and gives null. */
    fun selectedTitleId(showError: MutableState<String>): String? {
        val game = mainViewModel?.selected ?: return null
        // The error is set, but null is still returned, so callers just stop.
        if (game.titleId == null) showError.value = "${game.titleName} 没有 title id"
        return game.titleId
    }

    fun startRename() {
        renaming = mainViewModel?.selected
    }

    /** Renames the file of [renaming] to [name], keeping its extension; false when that fails. */
    fun rename(name: String): Boolean {
        val game = renaming ?: return false
        // Cleared first, so the dialog closes even when the rename fails.
        renaming = null
        // For example, "Old Game.nsp" renamed to "New Game" becomes "New Game.nsp" in the same
        // folder.
        val target = File(game.file.parentFile, "$name.${game.file.extension}")
        // An existing target is refused rather than overwritten.
        if (target.exists() || !game.file.renameTo(target)) return false
        val renamed = Game(target)
        // Replaced at the same index so the list order stays.
        games[games.indexOf(game)] = renamed
        // Keeps the selection pointing at the renamed file rather than the old path.
        if (mainViewModel?.selected == game) mainViewModel?.selected = renamed
        return true
    }
}
