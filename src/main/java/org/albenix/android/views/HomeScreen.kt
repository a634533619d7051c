/*
 * Lists the games and owns every piece of home-screen state. It holds the dialog flags, cheat and
 * mod lists, save progress and the three document pickers. Tapping a game makes it MainViewModel's
 * selection and opens a bottom sheet whose actions flip those flags. The dialogs below then show
 * whichever flags are set. Cheat import reloads the list from disk. Save import and export run
 * through runSaveJob, and the job's message becomes the status and toast.
 */
package org.albenix.android.views

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.albenix.android.MainActivity
import org.albenix.android.cheats.CheatItem
import org.albenix.android.cheats.importCheatFile
import org.albenix.android.cheats.loadCheatsFromDisk
import org.albenix.android.externalFile
import org.albenix.android.saves.exportSave
import org.albenix.android.saves.importSave
import org.albenix.android.saves.runSaveJob
import org.albenix.android.viewmodels.HomeViewModel

/** The game list; a tapped game opens a sheet with its actions, and this shows what they open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    // The screen must be hosted by MainActivity, or this cast throws.
    val activity = LocalContext.current as MainActivity
    val selected = viewModel.mainViewModel?.selected
    // Empty when nothing is selected or the game has no id. The pickers check for that before
    // touching disk.
    val titleId = selected?.titleId.orEmpty()
    // Plain remember keeps these state values across recompositions, though not across a
    // configuration change.
    val showAppActions = remember { mutableStateOf(false) }
    val showLoading = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf("") }
    val shortcutName = remember { mutableStateOf("") }
    val showShortcutDialog = remember { mutableStateOf(false) }
    val openTitleUpdateDialog = remember { mutableStateOf(false) }
    val openDlcDialog = remember { mutableStateOf(false) }
    val cheatsForSelected = remember { mutableStateOf(emptyList<CheatItem>()) }
    val enabledCheatKeys = remember { mutableStateOf(emptySet<String>()) }
    val openCheatsDialog = remember { mutableStateOf(false) }
    val modsForSelected = remember { mutableStateOf(emptyList<String>()) }
    val openModsDialog = remember { mutableStateOf(false) }
    val openSavesDialog = remember { mutableStateOf(false) }
    val saveImportBusy = remember { mutableStateOf(false) }
    val saveExportBusy = remember { mutableStateOf(false) }
    val saveImportProgress = remember { mutableStateOf(0f) }
    val saveImportStatus = remember { mutableStateOf("") }
    val saveExportProgress = remember { mutableStateOf(0f) }
    val saveExportStatus = remember { mutableStateOf("") }
    // After a cheat file is copied in, the list is reread so the open dialog shows the new cheats.
    val importCheatLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null && titleId.isNotEmpty()) {
            importCheatFile(activity, titleId, uri)
            cheatsForSelected.value = loadCheatsFromDisk(activity, titleId)
        }
    }
    val importZipLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null && titleId.isNotEmpty()) runSaveJob(activity, saveImportBusy, saveImportStatus) {
            importSave(activity, titleId, selected?.titleName, uri) {
                // maxOf(total, 1) stops a division by zero on an empty zip. For example, 3000 of
                // 12000 bytes gives 0.25.
                saveImportProgress.value = it.bytes.toFloat() / maxOf(it.total, 1)
                saveImportStatus.value = it.currentEntry
            }.message
        }
    }
    val exportZipLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        if (uri != null && titleId.isNotEmpty()) runSaveJob(activity, saveExportBusy, saveExportStatus) {
            val result = exportSave(activity, titleId, uri) {
                saveExportProgress.value = it.bytes.toFloat() / maxOf(it.total, 1)
                saveExportStatus.value = it.currentPath
            }
            // A null error means success, which shows the completion text.
            result.error ?: "导出完成"
        }
    }

    LazyColumn(Modifier.fillMaxSize()) {
        items(viewModel.games) { game ->
            Text(
                game.titleName.orEmpty(),
                Modifier.fillMaxWidth().clickable {
                    // Selecting here also sets what the sheet, dialogs and pickers act on.
                    viewModel.mainViewModel?.selected = game
                    showAppActions.value = true
                }.padding(16.dp),
            )
        }
    }
    // The sheet needs a selection, since it shows the title name and acts on that game.
    if (showAppActions.value && selected != null) {
        ModalBottomSheet(onDismissRequest = { showAppActions.value = false }) {
            Text(selected.titleName.orEmpty(), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge)
            HomeSheetActions(
                showAppActions, viewModel, showLoading, showError, shortcutName, showShortcutDialog,
                openTitleUpdateDialog, openDlcDialog, cheatsForSelected, enabledCheatKeys, openCheatsDialog,
                modsForSelected, openModsDialog, openSavesDialog,
            )
        }
    }
    // The save sheet has its own flag, so it stays open after the actions sheet closes.
    if (openSavesDialog.value) {
        ModalBottomSheet(onDismissRequest = { openSavesDialog.value = false }) {
            SaveManagerSheetContent(
                activity, viewModel, saveImportBusy, saveExportBusy, saveImportProgress, saveImportStatus,
                importZipLauncher, saveExportProgress, saveExportStatus, exportZipLauncher, openSavesDialog,
            ).run { Content() }
        }
    }
    // The shortcut dialog also needs the selected game, whose file path goes into the shortcut.
    if (showShortcutDialog.value && selected != null) ShortcutDialog(selected, shortcutName, showShortcutDialog)
    // A non-null renaming is what opens the rename dialog, so there is no separate flag.
    viewModel.renaming?.let { RenameDialog(viewModel, it, showError) }
    // Both file lists read per-title folders, updates/<titleId> and dlc/<titleId>.
    if (openTitleUpdateDialog.value) FileListDialog("Title Update", activity.externalFile("updates/$titleId"), openTitleUpdateDialog)
    if (openDlcDialog.value) FileListDialog("DLC", activity.externalFile("dlc/$titleId"), openDlcDialog)
    if (openCheatsDialog.value) {
        CheatsDialog(activity, titleId, cheatsForSelected, enabledCheatKeys, openCheatsDialog, importCheatLauncher)
    }
    if (openModsDialog.value) {
        AlertDialog(
            onDismissRequest = CloseModsDialogAction(openModsDialog),
            confirmButton = { TextButton(onClick = CloseModsDialogAction(openModsDialog)) { Text("Close") } },
            title = { Text("Mods") },
            text = { LazyColumn(content = ModsListContent(modsForSelected, activity, titleId)) },
        )
    }
    // The loading dialog has no buttons, so only the code clearing showLoading hides it.
    if (showLoading.value) AlertDialog(onDismissRequest = NoOpAction, confirmButton = {}, text = { Text("加载中…") })
    // An empty string means no error. Any action that sets a message shows this dialog, and OK
    // clears it.
    if (showError.value.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = { showError.value = "" },
            confirmButton = { TextButton(onClick = { showError.value = "" }) { Text("OK") } },
            text = { Text(showError.value) },
        )
    }
}
