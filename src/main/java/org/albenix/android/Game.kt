/*
 * Works out a game's title id and title name from its file name, as a value keyed by the file
 * alone.
 */
package org.albenix.android

import java.io.File

private val dumpName = Regex("""^(.*?)\s*\[([0-9A-Fa-f]{16})]""")

/**
 * A game file, named as dumps are: `Some Game [0100ABCD12340000].nsp` gives the title id in the
 * brackets and the title name before them; without brackets only the name, without extension.
 */
data class Game(val file: File) {
    private val match = dumpName.find(file.nameWithoutExtension)
    val titleId: String? = match?.groupValues?.get(2)
    // For "Some Game  [0100ABCD12340000].nsp" the lazy group with \s* gives "Some Game" without
    // its trailing spaces.
    val titleName: String? = match?.groupValues?.get(1) ?: file.nameWithoutExtension
}
