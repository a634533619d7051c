/*
 * Callback that runs the selected game off the main thread. With no main view model or no
 * selection it does nothing. Otherwise it raises the loading flag, sets an error naming the file
 * if run() fails, and lowers the flag after run() returns either way.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import kotlin.concurrent.thread
import org.albenix.android.viewmodels.HomeViewModel

/** Runs the selected game; MainActivity shows the game screen once it runs. */
class RunAppAction(
    private val viewModel: HomeViewModel,
    private val showLoading: MutableState<Boolean>,
    private val showError: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val mainViewModel = viewModel.mainViewModel ?: return
        val game = mainViewModel.selected ?: return
        showLoading.value = true
        thread {
            if (!mainViewModel.run()) showError.value = "无法加载 ${game.file.name}"
            showLoading.value = false
        }
    }
}
