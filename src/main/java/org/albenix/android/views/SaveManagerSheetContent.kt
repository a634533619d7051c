/*
 * Renders the body of a save manager sheet for the selected title: a header, import and export
 * buttons, a progress block for each running transfer, and a close button. All state comes in
 * through the constructor as Compose MutableState objects, so recomposition follows the caller's
 * changes to the busy flags, progress and status values. The click handlers are built by
 * importSaveAction and exportSaveAction from those states and the two result launchers. The close
 * button only clears openSavesDialog.
 */
package org.albenix.android.views

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.albenix.android.viewmodels.HomeViewModel

/**
 * Creates no state of its own and only reads the busy flags, so every value shown is whatever the
 * caller keeps in these objects.
 */
internal class SaveManagerSheetContent(
    private val activity: Activity,
    private val viewModel: HomeViewModel,
    private val saveImportBusy: MutableState<Boolean>,
    private val saveExportBusy: MutableState<Boolean>,
    private val saveImportProgress: MutableState<Float>,
    private val saveImportStatus: MutableState<String>,
    private val importZipLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val saveExportProgress: MutableState<Float>,
    private val saveExportStatus: MutableState<String>,
    private val exportZipLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val openSavesDialog: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "存档管理器", style = MaterialTheme.typography.titleLarge)
            // Falls back to an empty line when mainViewModel, the selection or its titleName is
            // null.
            Text(
                text = viewModel.mainViewModel?.selected?.titleName ?: "",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(bottom = 12.dp),
            )
            // True when mainViewModel or selected is null, as well as when titleId itself is null
            // or empty.
            val isSaveTitleIdEmpty = viewModel.mainViewModel?.selected?.titleId.isNullOrEmpty()
            // Both buttons share this flag, so a running import also blocks export and the
            // reverse; for example, import busy, export idle and a titleId present gives false.
            val saveActionsEnabled = !saveImportBusy.value && !saveExportBusy.value && !isSaveTitleIdEmpty

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The handler is built from the import progress and status states and the launcher
                // that takes an array of strings, and it is rebuilt on each recomposition.
                Button(
                    enabled = saveActionsEnabled,
                    onClick = importSaveAction(
                        saveImportProgress,
                        saveImportStatus,
                        importZipLauncher,
                    ),
                ) {
                    Text("导入存档")
                }
                // Unlike import, the export handler also receives the activity and view model, and
                // its launcher takes a single string.
                Button(
                    enabled = saveActionsEnabled,
                    onClick = exportSaveAction(
                        activity,
                        viewModel,
                        saveExportProgress,
                        saveExportStatus,
                        exportZipLauncher,
                    ),
                ) {
                    Text("导出存档")
                }
            }

            // The two progress blocks are independent, so both show if both busy flags are true.
            if (saveImportBusy.value) {
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    // The lambda form reads the progress state when drawing; Material3 treats the
                    // value as a fraction from 0 to 1.
                    LinearProgressIndicator(progress = { saveImportProgress.value })
                    Text(
                        text = saveImportStatus.value,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
            }

            if (saveExportBusy.value) {
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    LinearProgressIndicator(progress = { saveExportProgress.value })
                    Text(
                        text = saveExportStatus.value,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Leaves the busy flags untouched and stays enabled even while a transfer runs.
                TextButton(onClick = { openSavesDialog.value = false }) {
                    Text("关闭")
                }
            }
        }
    }
}
