/*
 * Hides the cheats dialog by clearing the open flag it shares with its caller.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

internal class CloseCheatsDialogAction(
    private val openCheatsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openCheatsDialog.value = false
    }
}
