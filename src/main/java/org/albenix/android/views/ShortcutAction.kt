/*
 * Callback that fills shortcutName from the selected game's title and then shows the dialog. With
 * no selection it changes nothing, and a null title gives an empty name.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.viewmodels.HomeViewModel

/** Opens the shortcut dialog for the selected game, named after it. */
class ShortcutAction(
    private val viewModel: HomeViewModel,
    private val shortcutName: MutableState<String>,
    private val showShortcutDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val game = viewModel.mainViewModel?.selected ?: return
        shortcutName.value = game.titleName.orEmpty()
        showShortcutDialog.value = true
    }
}
