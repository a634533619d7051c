/*
 * Starts the import launcher with MIME types from plain text down to any type, and passes no
 * launch options.
 */
package org.albenix.android.views

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LaunchCheatImportAction(
    private val importCheatLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) : () -> Unit {
    override fun invoke() {
        importCheatLauncher.launch(arrayOf("text/plain", "text/*", "*/*"), null)
    }
}
