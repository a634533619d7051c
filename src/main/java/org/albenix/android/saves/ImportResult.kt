/*
 * Immutable value holding a success flag and a message string that must always be supplied.
 */
package org.albenix.android.saves

data class ImportResult(
    val ok: Boolean,
    val message: String
)
