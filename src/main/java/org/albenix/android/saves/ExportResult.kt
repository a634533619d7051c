/*
 * Immutable value holding a success flag and an optional error text, which defaults to null.
 */
package org.albenix.android.saves

data class ExportResult(
    val ok: Boolean,
    val error: String? = null
)
