/*
 * Cancel button for the shortcut dialog that closes it by clearing showShortcutDialog.
 */
package org.albenix.android.views

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ShortcutDialogDismissButton(
    private val showShortcutDialog: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // No other state changes when cancelling.
        TextButton(onClick = { showShortcutDialog.value = false }) {
            Text("取消")
        }
    }
}
