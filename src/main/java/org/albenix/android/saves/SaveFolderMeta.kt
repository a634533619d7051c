/*
 * Immutable value grouping a directory, a hex index string, two nullable title strings and a
 * marker flag.
 */
package org.albenix.android.saves

import java.io.File

data class SaveFolderMeta(
    val dir: File,
    val indexHex: String,
    val titleId: String?,
    val titleName: String?,
    val hasMarker: Boolean
)
