/*
 * The action is a ()->Unit used as a menu click handler. It closes the app menu, then gets the
 * title id through HomeViewModel. It fills the shared dialog state with the cheats parsed from
 * disk and the keys stored in CheatPrefs, then raises the dialog flag.
 */
package org.albenix.android.views

import android.app.Application
import androidx.compose.runtime.MutableState
import org.albenix.android.cheats.CheatItem
import org.albenix.android.cheats.CheatPrefs
import org.albenix.android.cheats.loadCheatsFromDisk
import org.albenix.android.viewmodels.HomeViewModel

/** Loads the selected game's cheats and their selection and opens the cheats dialog. */
class CheatsMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
    private val cheatsForSelected: MutableState<List<CheatItem>>,
    private val enabledCheatKeys: MutableState<Set<String>>,
    private val openCheatsDialog: MutableState<Boolean>,
    private val showError: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        // A game without a title id has its error set there, and the dialog stays shut.
        val titleId = viewModel.selectedTitleId(showError) ?: return
        val context = viewModel.getApplication<Application>()
        cheatsForSelected.value = loadCheatsFromDisk(context, titleId)
        // The ticks come from the preferences, not from each CheatItem's enabled flag.
        enabledCheatKeys.value = CheatPrefs(context).enabled(titleId)
        openCheatsDialog.value = true
    }
}
