/*
 * Maps each MemoryManagerMode to a fixed display string; as a singleton function object it can be
 * passed wherever a (MemoryManagerMode) -> String formatter is expected.
 */
package org.albenix.android.views

import org.albenix.android.viewmodels.MemoryManagerMode

object MemoryModeLabel: (MemoryManagerMode) -> String {
    override fun invoke(mode: MemoryManagerMode): String {
        return when (mode) {
            MemoryManagerMode.SoftwarePageTable -> "软件模式"
            MemoryManagerMode.HostMapped -> "加速模式"
            MemoryManagerMode.HostMappedUnsafe -> "极速模式（不安全）"
        }
    }
}
