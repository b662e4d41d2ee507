/*
 * Adds app colours to MaterialTheme as an extension property that composables read.
 */
package com.calberio.design.compose.util

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beyond Material's: text on surfaces, and the light greys of secondary text
 * and of the blocks set apart inside a card.
 */
data class InstantColors(
    val onSurface: Color,
    val lightGreyText: Color,
    val lightGreySurface: Color
)

/**
 * A new instance is built on each read. onSurface follows the current theme, while the two greys
 * are fixed and don't change with it.
 */
val MaterialTheme.instantColors: InstantColors
    @Composable
    @ReadOnlyComposable
    get() = InstantColors(
        onSurface = colors.onSurface,
        lightGreyText = Color(0xFF757575),
        lightGreySurface = Color(0xFFF2F2F2)
    )
