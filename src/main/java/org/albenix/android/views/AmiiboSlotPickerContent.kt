/*
 * Shows a dialog body where the user picks one of five slots, 1 to 5, in a row of three above a
 * row of two. Each button does the same three steps with its own number. It stores the slot in
 * pendingSlot, opens the file picker, then closes the dialog by setting showAmiiboSlotDialog to
 * false. The caller owns all three state and launcher objects.
 */
package org.albenix.android.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller reads pendingSlot.value when the picker's result arrives, so the slot and the chosen
 * Uri stay paired.
 */
@Composable
fun AmiiboSlotPickerContent(
    pendingSlot: MutableState<Int>,
    pickAmiiboLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    showAmiiboSlotDialog: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "选择保存至...",
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TextButton(onClick = {
                pendingSlot.value = 1
                pickAmiiboLauncher.launch(arrayOf("*/*"))
                showAmiiboSlotDialog.value = false
            },) {
                Text("槽位 1")
            }
            TextButton(onClick = {
                pendingSlot.value = 2
                pickAmiiboLauncher.launch(arrayOf("*/*"))
                showAmiiboSlotDialog.value = false
            }) {
                Text("槽位 2")
            }
            TextButton(onClick = {
                pendingSlot.value = 3
                pickAmiiboLauncher.launch(arrayOf("*/*"))
                showAmiiboSlotDialog.value = false
            }) {
                Text("槽位 3")
            }
        }
        // The top padding spaces this second row, slots 4 and 5, 8dp below the first.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TextButton(onClick = {
                pendingSlot.value = 4
                pickAmiiboLauncher.launch(arrayOf("*/*"))
                showAmiiboSlotDialog.value = false
            }) {
                Text("槽位 4")
            }
            TextButton(onClick = {
                pendingSlot.value = 5
                pickAmiiboLauncher.launch(arrayOf("*/*"))
                showAmiiboSlotDialog.value = false
            }) {
                Text("槽位 5")
            }
        }
    }
}
