/*
 * Closes the mods dialog by setting the shared openModsDialog flag to false.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

class CloseModsDialogAction(private val openModsDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openModsDialog.value = false
    }
}
