/*
 * Returns a fixed display string for each VSyncMode, one branch per mode.
 */
package org.albenix.android.views

import org.albenix.android.viewmodels.VSyncMode

object VSyncLabel: (VSyncMode) -> String {
    override fun invoke(mode: VSyncMode): String {
        return when (mode) {
            VSyncMode.开 -> "开"
            VSyncMode.关 -> "关"
        }
    }
}
