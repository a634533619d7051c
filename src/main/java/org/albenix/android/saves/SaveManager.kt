/*
 * Handles per-title save folders under bis/user/save. A .title marker ties each folder to a title
 * id. Export zips the matching folder to a document. Import copies the chosen zip to the cache,
 * then extracts it into the matching folder, or into a newly numbered one that gets a marker. Both
 * report byte progress through a callback, and runSaveJob runs either one on a worker thread.
 */
package org.albenix.android.saves

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread
import org.albenix.android.externalFile

/** In each save folder: the title id on its first line, the title name on its second. */
private const val MARKER = ".title"

/** The folders in bis/user/save/, one a title, each named by a 16-digit hex index. */
fun saveFolders(context: Context): List<SaveFolderMeta> {
    // Sorting by path fixes which folder wins when two carry the same title id. A missing save
    // folder gives an empty list.
    val folders = context.externalFile("bis/user/save").listFiles { f -> f.isDirectory }.orEmpty().sorted()
    return folders.map { dir ->
        val marker = File(dir, MARKER)
        val lines = if (marker.exists()) marker.readLines() else emptyList()
        // A folder without a marker has null title id and name, so export and import never pick
        // it.
        SaveFolderMeta(dir, dir.name, lines.getOrNull(0), lines.getOrNull(1), marker.exists())
    }
}

/** Zips the title's save folder, paths relative to it and the marker left out, to [uri]. */
fun exportSave(context: Context, titleId: String, uri: Uri, onProgress: (ExportProgress) -> Unit): ExportResult {
    val dir = saveFolders(context).firstOrNull { it.titleId == titleId }?.dir
        ?: return ExportResult(false, "$titleId 没有存档")
    val files = dir.walk().filter { it.isFile && it.name != MARKER }.toList()
    // The total is summed up front so each progress report can be a fraction of it. For example,
    // 512 bytes done of 2048 is a quarter.
    val total = files.sumOf { it.length() }
    var bytes = 0L
    try {
        ZipOutputStream(context.contentResolver.openOutputStream(uri)).use { zip ->
            for (file in files) {
                // The path is relative to the save folder, for example "sub/data.bin", so an
                // import restores the same layout.
                val path = file.relativeTo(dir).path
                zip.putNextEntry(ZipEntry(path))
                file.inputStream().use { it.copyTo(zip) }
                bytes += file.length()
                onProgress(ExportProgress(bytes, total, path))
            }
        }
    } catch (e: IOException) {
        return ExportResult(false, e.message ?: "导出失败")
    }
    return ExportResult(true)
}

/** Unzips [uri] into the title's save folder, or into a new one with a marker when it has none. */
fun importSave(context: Context, titleId: String, titleName: String?, uri: Uri, onProgress: (ImportProgress) -> Unit): ImportResult {
    // ZipFile needs a real file, while a content URI only yields a stream. So the zip is first
    // copied into the cache directory.
    val copy = File.createTempFile("save", ".zip", context.cacheDir)
    try {
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        ZipFile(copy).use { zip ->
            val entries = zip.entries().toList().filter { !it.isDirectory }
            val folders = saveFolders(context)
            val dir = folders.firstOrNull { it.titleId == titleId }?.dir ?: run {
                // Folders whose names aren't hex are skipped. For example, folders
                // 0000000000000001 and 000000000000000A give max 10, and the new folder is
                // 000000000000000B. With none it is 0000000000000001.
                val index = (folders.mapNotNull { it.indexHex.toLongOrNull(16) }.maxOrNull() ?: 0) + 1
                context.externalFile("bis/user/save/%016X".format(index)).apply {
                    mkdirs()
                    // The marker holds the id, then the name, or an empty line when the name is
                    // null. saveFolders reads it back in that order.
                    File(this, MARKER).writeText("$titleId\n${titleName.orEmpty()}\n")
                }
            }
            // ZipEntry.size is -1 for an unknown size, which lowers the total.
            val total = entries.sumOf { it.size }
            var bytes = 0L
            for (entry in entries) {
                // Parent folders are made first so nested entries can be written.
                val file = File(dir, entry.name).apply { parentFile?.mkdirs() }
                zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                bytes += entry.size
                onProgress(ImportProgress(bytes, total, entry.name))
            }
            // Returning from inside use closes the zip, and finally still removes the copy.
            return ImportResult(true, "已导入 ${entries.size} 个文件")
        }
    } catch (e: IOException) {
        return ImportResult(false, e.message ?: "导入失败")
    } finally {
        // The cache copy is deleted on success and on failure alike.
        copy.delete()
    }
}

/** Runs [job] on a worker thread with [busy] set meanwhile, then shows its message in [status] and a toast. */
fun runSaveJob(activity: Activity, busy: MutableState<Boolean>, status: MutableState<String>, job: () -> String) {
    // Busy is set on the caller's thread before the worker starts, so the UI can disable its
    // buttons at once.
    busy.value = true
    thread {
        val message = job()
        status.value = message
        busy.value = false
        // A Toast must be shown on the UI thread. The status and busy state above are set from the
        // worker.
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
    }
}
