/*
 * Draws the in-game overlay: an Amiibo button, a slot dialog, and a document picker. The picked
 * file's bytes are loaded into the chosen slot through EmulatorCore, and a toast reports the
 * result. Three values tie them together. The dialog flag is raised by the button. The slot is
 * passed to AmiiboSlotPickerContent. The picker result reads that slot when the document arrives.
 */
package org.albenix.android.views

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.albenix.android.core.EmulatorCore
import org.albenix.android.viewmodels.MainViewModel

object GameViews {
    /** Drawn over the game view: the Amiibo button and its slot dialog. */
    @Composable
    fun GameOverlay(mainViewModel: MainViewModel) {
        val context = LocalContext.current
        val showAmiiboSlotDialog = remember { mutableStateOf(false) }
        // The slot starts at 1, and the picker content may change it.
        val pendingSlot = remember { mutableStateOf(1) }
        // A cancelled picker gives a null URI and loads nothing.
        val pickAmiiboLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                // A stream that can't be opened gives an empty byte array, and that is still
                // handed to the core.
                val dump = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                // The toast shows the slot and whether loadAmiibo returned true.
                val ok = EmulatorCore.loadAmiibo(pendingSlot.value, dump)
                Toast.makeText(context, "槽位 ${pendingSlot.value}: " + if (ok) "已载入" else "载入失败", Toast.LENGTH_SHORT).show()
            }
        }
        TextButton(onClick = { showAmiiboSlotDialog.value = true }) {
            Text("Amiibo")
        }
        if (showAmiiboSlotDialog.value) {
            AlertDialog(
                onDismissRequest = { showAmiiboSlotDialog.value = false },
                confirmButton = {},
                text = { AmiiboSlotPickerContent(pendingSlot, pickAmiiboLauncher, showAmiiboSlotDialog) },
            )
        }
    }
}
