package org.albenix.android.views

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import org.albenix.android.viewmodels.HomeViewModel

/** Resets the import's progress and status and asks for the zip to import. */
internal fun importSaveAction(
    progress: MutableState<Float>,
    status: MutableState<String>,
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
): () -> Unit = {
    progress.value = 0f
    status.value = ""
    launcher.launch(arrayOf("application/zip"))
}

/** Resets the export's progress and status and asks where to write the zip, named after the title. */
internal fun exportSaveAction(
    activity: Activity,
    viewModel: HomeViewModel,
    progress: MutableState<Float>,
    status: MutableState<String>,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
): () -> Unit = {
    progress.value = 0f
    status.value = ""
    val game = viewModel.mainViewModel?.selected
    launcher.launch("${game?.titleName} [${game?.titleId}].zip")
}
