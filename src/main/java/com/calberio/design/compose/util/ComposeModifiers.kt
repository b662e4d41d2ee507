package com.calberio.design.compose.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The main action of a screen: as wide as its container and at least 48dp high.
 */
fun Modifier.primaryAction(): Modifier = fillMaxWidth().heightIn(min = 48.dp)
