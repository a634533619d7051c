package org.albenix.android.cheats

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import org.albenix.android.externalFile

/** The title's mods folder, which also holds its cheats. */
fun Context.titleDir(titleId: String) = externalFile("mods/contents/$titleId")

/**
 * The whole line must be one bracketed name, surrounding spaces allowed. For example "  [Infinite
 * HP] " gives "Infinite HP".
 */
private val cheatHeader = Regex("""^\s*\[(.+)]\s*$""")

/**
 * Every cheat in mods/contents/<titleId>/cheats/\*.txt, where a `[Name]` line starts one; it is
 * enabled when enabled_cheats.txt lists its key, `<file name>/<cheat name>`.
 */
fun loadCheatsFromDisk(context: Context, titleId: String): List<CheatItem> {
    val dir = context.titleDir(titleId)
    // A missing file gives an empty set. Duplicate lines collapse.
    val enabled = File(dir, "enabled_cheats.txt").takeIf { it.exists() }?.readLines()?.toSet().orEmpty()
    // Sorting by path keeps the cheat order stable. A missing folder gives no cheats.
    val files = File(dir, "cheats").listFiles { f -> f.extension == "txt" }.orEmpty().sorted()
    return files.flatMap { file ->
        file.readLines().mapNotNull { cheatHeader.find(it)?.groupValues?.get(1) }.map { name ->
            val key = "${file.name}/$name"
            CheatItem(key, name, key in enabled)
        }
    }
}

/** Writes enabled_cheats.txt, one key a line. */
fun applyCheatSelectionOnDisk(context: Context, titleId: String, keys: Set<String>) {
    val dir = context.titleDir(titleId).apply { mkdirs() }
    // Each key ends with a newline. An empty set writes an empty file.
    File(dir, "enabled_cheats.txt").writeText(keys.joinToString("") { "$it\n" })
}

/** Copies a picked cheat file into the title's cheats folder under its display name. */
fun importCheatFile(context: Context, titleId: String, uri: Uri) {
    val resolver = context.contentResolver
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "cheats.txt"
    val dir = File(context.titleDir(titleId), "cheats").apply { mkdirs() }
    resolver.openInputStream(uri)?.use { input -> File(dir, name).outputStream().use { input.copyTo(it) } }
}
