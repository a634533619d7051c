package org.albenix.android.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import org.albenix.android.viewmodels.MainViewModel

// Sizes the game view to the game's aspect ratio within the available space, filling the width
// on large landscape screens or when the space is narrower than the game, otherwise the height.
class GameViewContent(
    private val isLandscape: Boolean,
    private val isLarge: Boolean,
    private val gameAspect: Float,
    private val mainViewModel: MainViewModel
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val width = maxWidth
        val height = maxHeight
        // Dividing one Dp by another gives a plain Float ratio, comparable with gameAspect.
        val aspect = width / height

        // Example: a 400×800 dp space gives 0.5, below 16/9, so width fills and height becomes 225
        // dp.
        val modifier = if ((isLandscape && isLarge) || aspect < gameAspect) {
            Modifier.fillMaxWidth().aspectRatio(gameAspect).align(Alignment.TopCenter)
        } else {
            Modifier.fillMaxHeight().aspectRatio(gameAspect).align(Alignment.TopCenter)
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            AndroidView(
                factory = GameViewFactory(mainViewModel),
                modifier = modifier,
            )
            // The overlay is declared after the AndroidView, so the Box draws it on top of the
            // game view.
            GameViews.GameOverlay(mainViewModel)
        }
    }
}
