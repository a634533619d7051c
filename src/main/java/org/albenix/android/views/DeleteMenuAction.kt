/*
 * A menu click handler that closes the app menu, then has HomeViewModel delete the selected game's
 * file and list entry.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.viewmodels.HomeViewModel

/** Delete: deletes the selected game's file and takes it off the list. */
class DeleteMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        viewModel.delete()
    }
}
