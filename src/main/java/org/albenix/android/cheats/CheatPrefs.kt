/*
 * Stores each title's enabled cheat keys as a string set in private shared preferences, keyed by
 * title id.
 */
package org.albenix.android.cheats

import android.content.Context

/** The selected cheat keys of each title. */
class CheatPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("cheats", Context.MODE_PRIVATE)

    /**
     * A title with no stored entry gives an empty set.
     */
    fun enabled(titleId: String): Set<String> = prefs.getStringSet(titleId, null) ?: emptySet()

    fun setEnabled(titleId: String, keys: Set<String>) {
        // apply() writes asynchronously, and a later enabled() call still sees the new set.
        prefs.edit().putStringSet(titleId, keys).apply()
    }
}
