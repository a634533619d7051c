/*
 * Immutable value pairing a byte count and a total with the name of the current entry.
 */
package org.albenix.android.saves

data class ImportProgress(
    val bytes: Long,
    val total: Long,
    val currentEntry: String
)
