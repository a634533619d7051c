/*
 * Immutable value pairing a byte count and a total with the path string currently being handled.
 */
package org.albenix.android.saves

data class ExportProgress(
    val bytes: Long,
    val total: Long,
    val currentPath: String
)
