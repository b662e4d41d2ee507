/*
 * Picks a filled or an outlined Material button and gives both the same content lambda, which
 * swaps the caller's content for a small spinner while loading.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A button that shows a spinner in place of its [content] while [loading]; it can't be pressed
 * then, so an action that is running is not started twice.
 */
@Composable
fun LoadableButton(
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    outlined: Boolean = false,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    val inner: @Composable RowScope.() -> Unit = {
        if (loading) {
            // LocalContentColor is read inside the button, so the spinner takes the colour the
            // label would have.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
        } else {
            content()
        }
    }
    // Both kinds follow the same rule: enabled true with loading true still gives a disabled
    // button.
    if (outlined) {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled && !loading, content = inner)
    } else {
        Button(onClick = onClick, modifier = modifier, enabled = enabled && !loading, content = inner)
    }
}
