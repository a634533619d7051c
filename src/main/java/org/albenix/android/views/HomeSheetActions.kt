/*
 * Draws the action row for the selected app in the home sheet: an info button, a shortcut button
 * and an overflow menu. Each menu item gets a callback object built from the caller's state
 * holders. The row is empty while showAppActions is false. Every menu callback has access to
 * showAppMenu, so choosing an item can close the menu. The dialog items open their dialog by
 * setting the flag passed in for it.
 */
package org.albenix.android.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.albenix.android.cheats.CheatItem
import org.albenix.android.viewmodels.HomeViewModel

/**
 * Draws none of the dialogs it opens; it only sets their flags. The only state it owns is the
 * menu's open flag.
 */
@Composable
fun ColumnScope.HomeSheetActions(
    showAppActions: MutableState<Boolean>,
    viewModel: HomeViewModel,
    showLoading: MutableState<Boolean>,
    showError: MutableState<String>,
    shortcutName: MutableState<String>,
    showShortcutDialog: MutableState<Boolean>,
    openTitleUpdateDialog: MutableState<Boolean>,
    openDlcDialog: MutableState<Boolean>,
    cheatsForSelected: MutableState<List<CheatItem>>,
    enabledCheatKeys: MutableState<Set<String>>,
    openCheatsDialog: MutableState<Boolean>,
    modsForSelected: MutableState<List<String>>,
    openModsDialog: MutableState<Boolean>,
    openSavesDialog: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Reading the value here recomposes the row when it changes; while it is false, nothing
        // inside is composed.
        if (showAppActions.value) {
            // These callbacks are not wrapped in remember, so a new instance is built on each
            // recomposition with the current arguments.
            IconButton(onClick = RunAppAction(viewModel, showLoading, showError)) {
                Icon(Icons.Filled.Info, contentDescription = "App Info")
            }
            IconButton(
                onClick = ShortcutAction(viewModel, shortcutName, showShortcutDialog),
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "Create Another Shortcut In Launcher",
                )
            }
            // More menu
            val showAppMenu = remember { androidx.compose.runtime.mutableStateOf(false) }
            // showAppMenu is remembered inside the if block, so it starts false again each time
            // the actions reappear.
            Box(contentAlignment = Alignment.TopStart) {
                IconButton(onClick = remember { OpenMenuAction(showAppMenu) }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = "More")
                }
                // It shares the Box with the more button, so the menu opens at that button.
                DropdownMenu(
                    expanded = showAppMenu.value,
                    onDismissRequest = remember { DismissMenuAction(showAppMenu) },
                ) {
                    DropdownMenuItem(
                        text = { Text("Remove") },
                        onClick = RemoveMenuAction(showAppMenu, viewModel),
                    )
                    DropdownMenuItem(text = { Text("Rename") }, onClick = RenameMenuAction(showAppMenu, viewModel))
                    DropdownMenuItem(
                        text = { Text("Delete") },
                        onClick = DeleteMenuAction(showAppMenu, viewModel),
                    )
                    // Remembered callbacks keep the holders from the first composition, so these
                    // items rely on the caller passing the same MutableState objects each time.
                    DropdownMenuItem(
                        text = { Text("Title Update") },
                        onClick = remember { TitleUpdateMenuAction(showAppMenu, openTitleUpdateDialog) },
                    )
                    DropdownMenuItem(text = { Text("DLC") }, onClick = remember { DlcMenuAction(showAppMenu, openDlcDialog) })
                    // Cheats takes the list, enabled-keys and open-flag holders that
                    // ApplyCheatSelectionAction also takes, plus showError.
                    DropdownMenuItem(
                        text = { Text("Cheats") },
                        onClick = CheatsMenuAction(showAppMenu, viewModel, cheatsForSelected, enabledCheatKeys, openCheatsDialog, showError),
                    )
                    DropdownMenuItem(
                        text = { Text("Mods") },
                        onClick = ModsMenuAction(showAppMenu, viewModel, modsForSelected, openModsDialog, showError),
                    )
                    DropdownMenuItem(
                        text = { Text("Saves") },
                        onClick = remember {
                            {
                                // Both flags change in the same click, so the next frame shows the
                                // saves dialog and no menu.
                                showAppMenu.value = false
                                openSavesDialog.value = true
                            }
                        },
                    )
                }
            }
        }
    }
}
