/*
 * A previewable composable that only invokes a stored lambda holding the widget row's content.
 */
package com.calberio.homearoundme.widgets.ticketing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * The ticketing widget's row as the home shows it, here with no ticket name.
 */
@Preview
@Composable
fun TicketingWidget() {
    `ComposableSingletons$TicketingWidgetKt`.lambda_1()
}
