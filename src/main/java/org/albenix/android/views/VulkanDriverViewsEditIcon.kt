/*
 * Draws the filled Material edit icon, whose Chinese screen-reader label means save.
 */
package org.albenix.android.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun VulkanDriverViewsEditIcon() {
    Icon(
        Icons.Filled.Edit,
        contentDescription = "保存"
    )
}
