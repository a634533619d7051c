/*
 * Labels each QuickSettings.VirtualControllerPreset for display through a when with no else
 * branch, exposed as a plain function object.
 */
package org.albenix.android.views

import org.albenix.android.viewmodels.QuickSettings

object VirtualControllerPresetLabel : (QuickSettings.VirtualControllerPreset) -> String {
    override fun invoke(opt: QuickSettings.VirtualControllerPreset): String {
        // Labels are hard-coded literals, separate from the constant names, so renaming a preset
        // does not change what is shown.
        return when (opt) {
            QuickSettings.VirtualControllerPreset.默认 -> "默认"
            QuickSettings.VirtualControllerPreset.Layout2 -> "布局2"
            QuickSettings.VirtualControllerPreset.Layout3 -> "布局3"
            QuickSettings.VirtualControllerPreset.Layout4 -> "布局4"
            QuickSettings.VirtualControllerPreset.Layout5 -> "布局5"
            QuickSettings.VirtualControllerPreset.Layout6 -> "布局6"
        }
    }
}
