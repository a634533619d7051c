/*
 * Closes the cheats dialog by setting its shared open flag to false.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

internal class CloseCheatsAfterApplyAction(
    private val openCheatsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openCheatsDialog.value = false
    }
}
