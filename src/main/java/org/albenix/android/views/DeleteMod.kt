/*
 * Removes a mod folder from a title's mods folder on disk, then updates the shown list.
 */
package org.albenix.android.views

import androidx.compose.runtime.MutableState
import org.albenix.android.MainActivity
import org.albenix.android.cheats.titleDir

/** Deletes a mod's folder with all it holds, then takes it off the list. Runs on a worker thread. */
fun deleteMod(act: MainActivity, titleId: String, mod: String, modsForSelected: MutableState<List<String>>) {
    act.titleDir(titleId).resolve(mod).deleteRecursively()
    // The list minus the mod is a new list, so the state change is seen.
    modsForSelected.value = modsForSelected.value - mod
}
