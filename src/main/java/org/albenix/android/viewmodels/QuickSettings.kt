/*
 * Groups the enums for orientation preference, overlay menu position and virtual controller preset
 * choices.
 */
package org.albenix.android.viewmodels

/** The quick settings' choices, each named by its label object in views. */
object QuickSettings {
    enum class OrientationPreference { 系统, SensorLandscape, SensorPortrait }

    enum class OverlayMenuPosition { BottomMiddle, BottomLeft, BottomRight, TopMiddle, TopLeft, TopRight }

    enum class VirtualControllerPreset { 默认, Layout2, Layout3, Layout4, Layout5, Layout6 }
}
