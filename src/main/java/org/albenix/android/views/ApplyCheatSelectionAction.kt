/*
 * Saves the chosen cheat keys for a title, applies them to the files on disk, reloads the title's
 * cheat list from disk into the shared state, and then closes the cheats dialog.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.MainActivity
import org.albenix.android.cheats.CheatItem
import org.albenix.android.cheats.CheatPrefs
import org.albenix.android.cheats.applyCheatSelectionOnDisk
import org.albenix.android.cheats.loadCheatsFromDisk

internal class ApplyCheatSelectionAction(
    private val act: MainActivity?,
    private val titleId: String,
    private val enabledCheatKeys: MutableState<Set<String>>,
    private val cheatsForSelected: MutableState<List<CheatItem>>,
    private val openCheatsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no activity or an empty title id nothing is saved or reloaded, but the dialog still
        // closes.
        if (act != null && titleId.isNotEmpty()) {
            CheatPrefs(act).setEnabled(titleId, enabledCheatKeys.value)
            applyCheatSelectionOnDisk(act, titleId, enabledCheatKeys.value)
            cheatsForSelected.value = loadCheatsFromDisk(act, titleId)
        }
        openCheatsDialog.value = false
    }
}
