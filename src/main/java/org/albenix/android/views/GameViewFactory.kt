/*
 * A factory, callable with a Context, that gives EmulatorCore's render view for the selected game.
 */
package org.albenix.android.views

import android.content.Context
import android.view.View
import org.albenix.android.core.EmulatorCore
import org.albenix.android.viewmodels.MainViewModel

/** Gives the emulator core's render view for the running game. */
class GameViewFactory(private val mainViewModel: MainViewModel) : (Context) -> View {
    override fun invoke(context: Context): View = EmulatorCore.renderView(context).apply {
        // Sets the title name as the view's accessibility text, or null with no selection.
        contentDescription = mainViewModel.selected?.titleName
    }
}
