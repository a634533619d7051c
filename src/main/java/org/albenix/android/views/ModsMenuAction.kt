/*
 * A menu click handler that closes the app menu and needs the selected title id. It lists the
 * names of the subfolders in the title's mods folder, sorted, into shared state, then opens the
 * mods dialog.
 */
package org.albenix.android.views

import android.app.Application
import androidx.compose.runtime.MutableState
import org.albenix.android.cheats.titleDir
import org.albenix.android.viewmodels.HomeViewModel

/** Lists the selected game's mods, the folders in mods/contents/<titleId>/, and opens their dialog. */
class ModsMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
    private val modsForSelected: MutableState<List<String>>,
    private val openModsDialog: MutableState<Boolean>,
    private val showError: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        val titleId = viewModel.selectedTitleId(showError) ?: return
        val dir = viewModel.getApplication<Application>().titleDir(titleId)
        // The cheats folder shares this directory, so it is left out. A missing folder gives an
        // empty list.
        modsForSelected.value = dir.listFiles { f -> f.isDirectory && f.name != "cheats" }.orEmpty().map { it.name }.sorted()
        openModsDialog.value = true
    }
}
