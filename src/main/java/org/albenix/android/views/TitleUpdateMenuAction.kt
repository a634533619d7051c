/*
 * Callback that swaps one flag for another, clearing the menu flag before setting the dialog flag,
 * without reading either.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

/** Closes the More menu and opens the dialog that [openDialog] shows. */
class TitleUpdateMenuAction(
    private val showAppMenu: MutableState<Boolean>,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
        openDialog.value = true
    }
}
