/*
 * Draws the filled Material delete icon, whose Chinese screen-reader label means remove.
 */
package org.albenix.android.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun VulkanDriverViewsDeleteIcon() {
    // No modifier is passed, so the icon keeps Icon's default size.
    Icon(
        Icons.Filled.Delete,
        contentDescription = "移除"
    )
}
