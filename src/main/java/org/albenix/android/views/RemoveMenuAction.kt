/*
 * A menu click handler that closes the app menu, then has HomeViewModel drop the selected game
 * from the list.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.viewmodels.HomeViewModel

/** Remove: takes the selected game off the list; its file stays. */
class RemoveMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        viewModel.remove()
    }
}
