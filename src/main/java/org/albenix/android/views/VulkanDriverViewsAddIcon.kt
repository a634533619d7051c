/*
 * Draws the filled Material add icon, whose screen-reader label is the Chinese word for add.
 */
package org.albenix.android.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun VulkanDriverViewsAddIcon() {
    Icon(
        Icons.Filled.Add,
        contentDescription = "添加"
    )
}
