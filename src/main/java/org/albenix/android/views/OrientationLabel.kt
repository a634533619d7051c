/*
 * Turns a QuickSettings.OrientationPreference into its display text through a when with no else
 * branch, so every new preference needs a branch here before the code compiles.
 */
package org.albenix.android.views

import org.albenix.android.viewmodels.QuickSettings

object OrientationLabel : (QuickSettings.OrientationPreference) -> String {
    override fun invoke(opt: QuickSettings.OrientationPreference): String {
        return when (opt) {
            QuickSettings.OrientationPreference.系统 -> "系统"
            QuickSettings.OrientationPreference.SensorLandscape -> "横屏"
            QuickSettings.OrientationPreference.SensorPortrait -> "竖屏"
        }
    }
}
