/*
 * Holds the home screen's dialogs, each driven by MutableState owned by HomeScreen. The shortcut
 * dialog pins a launcher shortcut that reopens MainActivity on a game file. The rename dialog
 * edits a file name through HomeViewModel. The file list dialog shows a folder's names. The cheats
 * dialog lists a title's cheats as toggles over the enabledCheatKeys set. Its Apply, Import and
 * Cancel buttons hand off to action objects. Each dialog closes by clearing its own flag or, for
 * rename, HomeViewModel.renaming.
 */
package org.albenix.android.views

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.io.File
import org.albenix.android.Game
import org.albenix.android.MainActivity
import org.albenix.android.cheats.CheatItem
import org.albenix.android.viewmodels.HomeViewModel

/** Asks the launcher to pin a shortcut, named [shortcutName], that runs [game]. */
@Composable
internal fun ShortcutDialog(game: Game, shortcutName: MutableState<String>, showShortcutDialog: MutableState<Boolean>) {
    // Pinned shortcuts need an action on their intent, hence ACTION_VIEW. MainActivity reads
    // EXTRA_GAME only on first creation, then loads that path.
    val context = LocalContext.current
    // The shortcut id joins the file path and the name, so one game can have several shortcuts
    // with different names. The same pair replaces the earlier one.
    AlertDialog(
        onDismissRequest = HideShortcutDialog(showShortcutDialog),
        confirmButton = {
            TextButton(enabled = shortcutName.value.isNotBlank(), onClick = {
                val intent = Intent(Intent.ACTION_VIEW, null, context, MainActivity::class.java)
                    .putExtra(MainActivity.EXTRA_GAME, game.file.path)
                val shortcut = ShortcutInfo.Builder(context, game.file.path + "#" + shortcutName.value)
                    .setShortLabel(shortcutName.value)
                    .setIcon(Icon.createWithResource("android", android.R.drawable.sym_def_app_icon))
                    .setIntent(intent)
                    .build()
                context.getSystemService(ShortcutManager::class.java)!!.requestPinShortcut(shortcut, null)
                showShortcutDialog.value = false
            }) { Text("确定") }
        },
        dismissButton = { ShortcutDialogDismissButton(showShortcutDialog).Content() },
        text = { TextField(value = shortcutName.value, onValueChange = ShortcutNameSetter(shortcutName)) },
    )
}

/** Renames [game]'s file, keeping its extension; a rename that fails says so in [showError]. */
@Composable
internal fun RenameDialog(viewModel: HomeViewModel, game: Game, showError: MutableState<String>) {
    // Keyed on the game, so the field resets to the file's base name when another game's rename
    // opens.
    val name = remember(game) { mutableStateOf(game.file.nameWithoutExtension) }
    // rename() always clears renaming, so the dialog closes on either result, and a failure raises
    // the error dialog.
    AlertDialog(
        onDismissRequest = { viewModel.renaming = null },
        confirmButton = {
            TextButton(enabled = name.value.isNotBlank(), onClick = {
                if (!viewModel.rename(name.value)) showError.value = "无法重命名 ${game.file.name}"
            }) { Text("Rename") }
        },
        dismissButton = { TextButton(onClick = { viewModel.renaming = null }) { Text("取消") } },
        text = { TextField(value = name.value, onValueChange = { name.value = it }) },
    )
}

/** Lists the file names in [dir]: the title's updates or DLC. */
@Composable
internal fun FileListDialog(title: String, dir: File, open: MutableState<Boolean>) {
    // Read once per folder. A missing folder gives null, then an empty list, and the empty-folder
    // text.
    val names = remember(dir) { dir.list().orEmpty().sorted() }
    AlertDialog(
        onDismissRequest = { open.value = false },
        confirmButton = { TextButton(onClick = { open.value = false }) { Text("Close") } },
        title = { Text(title) },
        text = {
            Column {
                if (names.isEmpty()) Text("没有文件")
                names.forEach { Text(it) }
            }
        },
    )
}

/** A row a cheat, ticked when its key is in [enabledCheatKeys]. */
@Composable
internal fun CheatsDialog(
    activity: MainActivity,
    titleId: String,
    cheatsForSelected: MutableState<List<CheatItem>>,
    enabledCheatKeys: MutableState<Set<String>>,
    openCheatsDialog: MutableState<Boolean>,
    importCheatLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // The dialog only edits the key set in memory. Writing it out is left to
    // ApplyCheatSelectionAction, and Import starts the document picker through the passed
    // launcher.
    AlertDialog(
        onDismissRequest = CloseCheatsDialogAction(openCheatsDialog),
        confirmButton = {
            TextButton(onClick = ApplyCheatSelectionAction(activity, titleId, enabledCheatKeys, cheatsForSelected, openCheatsDialog)) {
                Text("Apply")
            }
        },
        dismissButton = {
            TextButton(onClick = LaunchCheatImportAction(importCheatLauncher)) { Text("Import") }
            TextButton(onClick = CloseCheatsDialogAction(openCheatsDialog)) { Text("Cancel") }
        },
        title = { Text("Cheats") },
        text = {
            LazyColumn {
                items(cheatsForSelected.value) { cheat ->
                    val on = cheat.key in enabledCheatKeys.value
                    Row(
                        Modifier.toggleable(on) { enabledCheatKeys.value = if (it) enabledCheatKeys.value + cheat.key else enabledCheatKeys.value - cheat.key },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Null leaves clicks to the row's toggleable, so the checkbox is only a
                        // display.
                        Checkbox(checked = on, onCheckedChange = null)
                        Text(cheat.name)
                    }
                }
            }
        },
    )
}
