/*
 * Draws the running game full size. It passes the orientation, a large-screen flag, a fixed 16:9
 * ratio and the view model on to GameViewContent.
 */
package org.albenix.android.views

import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import org.albenix.android.viewmodels.MainViewModel

@Composable
fun GameScreen(mainViewModel: MainViewModel) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True for large and extra-large screen layouts.
    val isLarge = configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        GameViewContent(isLandscape, isLarge, 16f / 9f, mainViewModel).run { invoke() }
    }
}
