/*
 * Wraps content in MaterialTheme, with three brand colours set on a light palette.
 */
package com.calberio.design.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Compose theme: its colours on Material's typography and shapes.
 */
@Composable
fun InstantTheme(content: @Composable () -> Unit) {
    // Colours not named here keep lightColors' defaults, and typography and shapes keep Material's
    // defaults.
    MaterialTheme(
        colors = lightColors(
            primary = Color(0xFFB01E2F),
            primaryVariant = Color(0xFF7D1421),
            secondary = Color(0xFFF2A900),
        ),
        content = content
    )
}
