/*
 * Hides the shortcut dialog when invoked by setting showShortcutDialog to false.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

class HideShortcutDialog(
    private val showShortcutDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showShortcutDialog.value = false
    }
}
