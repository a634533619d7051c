/*
 * Draws the filled Material refresh icon, labelled "refresh users" for screen readers.
 */
package org.albenix.android.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun UserViewsRefreshIcon() {
    // No tint is passed, so the icon takes the surrounding content color.
    Icon(
        Icons.Filled.Refresh,
        contentDescription = "refresh users"
    )
}
