/*
 * Builds one list row per mod name, each with a Delete button that calls deleteMod for that mod on
 * a background thread. The list is read from modsForSelected when the lambda runs, and that same
 * state is handed to deleteMod.
 */
package org.albenix.android.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.concurrent.thread
import org.albenix.android.MainActivity

class ModsListContent(private val modsForSelected: MutableState<List<String>>, private val act: MainActivity?, private val titleId: String) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Reading the value once means the item count and each row's lookup use the same list.
        val modsList = modsForSelected.value
        lazyListScope.items(modsList.size) { index ->
            val mod = modsList[index]
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Names longer than two lines end in an ellipsis.
                Text(mod, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The click does nothing when act is null or titleId is empty.
                    TextButton(onClick = {
                        if (act != null && titleId.isNotEmpty()) {
                            // deleteMod runs on a new thread, so the click handler returns at
                            // once.
                            thread {
                                deleteMod(act, titleId, mod, modsForSelected)
                            }
                        }
                    }) {
                        Text("Delete")
                    }
                }
            }
        }
    }
}
