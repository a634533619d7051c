/*
 * Stores each name it receives into the shortcutName state.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState

class ShortcutNameSetter(
    private val shortcutName: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        shortcutName.value = name
    }
}
