/*
 * Callback that clears showAppMenu first and then calls startRename on the view model; it reads no
 * other state.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.viewmodels.HomeViewModel

/** Rename: opens the rename dialog for the selected game. */
class RenameMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        viewModel.startRename()
    }
}
