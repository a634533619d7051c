// Stand-in for the native emulator core, which can't be had here. It emulates nothing: it tells
// game files by their headers, gives a plain one-colour view in place of the renderer and keeps
// amiibo dumps by slot.
package org.albenix.android.core

import android.content.Context
import android.graphics.Color
import android.view.View
import java.io.File

object EmulatorCore {
    /** The amiibo dump loaded into each slot, 1 to 5. */
    val amiiboSlots = mutableMapOf<Int, ByteArray>()

    /** True when the file reads as an NSP (`PFS0` at 0) or an XCI (`HEAD` at 0x100). */
    fun loadGame(file: File): Boolean {
        val head = runCatching { file.inputStream().use { it.readNBytes(0x104) } }.getOrDefault(ByteArray(0))
        fun magic(at: Int, text: String) = head.size >= at + 4 && String(head, at, 4, Charsets.US_ASCII) == text
        return magic(0, "PFS0") || magic(0x100, "HEAD")
    }

    fun renderView(context: Context): View = RenderView(context)

    /** Keeps a 540-byte dump for the slot; refuses any other size. */
    fun loadAmiibo(slot: Int, dump: ByteArray): Boolean {
        if (slot !in 1..5 || dump.size != 540) return false
        amiiboSlots[slot] = dump
        return true
    }

    /** The renderer's stand-in: a view filled with one colour. */
    class RenderView(context: Context) : View(context) {
        init {
            setBackgroundColor(Color.DKGRAY)
        }
    }
}
