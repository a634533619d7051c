/*
 * Gives each of the six QuickSettings.OverlayMenuPosition values a fixed display string, usable
 * anywhere a plain (OverlayMenuPosition) -> String function is taken.
 */
package org.albenix.android.views

import org.albenix.android.viewmodels.QuickSettings

object OverlayPositionLabel : (QuickSettings.OverlayMenuPosition) -> String {
    override fun invoke(opt: QuickSettings.OverlayMenuPosition): String {
        // No else branch exists, so adding a position breaks compilation until a matching label is
        // added.
        return when (opt) {
            QuickSettings.OverlayMenuPosition.BottomMiddle -> "底部中心"
            QuickSettings.OverlayMenuPosition.BottomLeft -> "左下角"
            QuickSettings.OverlayMenuPosition.BottomRight -> "右下角"
            QuickSettings.OverlayMenuPosition.TopMiddle -> "顶部中心"
            QuickSettings.OverlayMenuPosition.TopLeft -> "左上角"
            QuickSettings.OverlayMenuPosition.TopRight -> "右上角"
        }
    }
}
