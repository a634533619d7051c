package org.albenix.android

import android.content.Context
import java.io.File

/** A file or folder under the app's external files folder, where games, mods and saves live. */
fun Context.externalFile(path: String) = File(getExternalFilesDir(null), path)
