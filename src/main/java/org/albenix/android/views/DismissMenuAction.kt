/*
 * A menu click handler that only closes the app menu.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

class DismissMenuAction(private val showAppMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAppMenu.value = false
    }
}
