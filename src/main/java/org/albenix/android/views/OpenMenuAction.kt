/*
 * A menu click handler that only opens the app menu.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

class OpenMenuAction(private val showAppMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = true
    }
}
