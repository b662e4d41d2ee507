/*
 * Draws a row with a remove button, the count and an add button. It keeps no state: the count
 * changes only when the caller handles onAdd or onRemove and passes the new quantity back in.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The quantity of an item with its remove and add buttons: add stops at [max]; remove shows once
 * there is a quantity, and can't take the last one away unless [enabledIfOnlyOne].
 */
@Composable
fun QuantitySelectorItem(
    quantity: Int,
    max: Int,
    enabledIfOnlyOne: Boolean,
    accessibilitySelectedQuantityText: String,
    accessibilityAddText: String,
    accessibilityRemoveText: String,
    onAdd: () -> Unit,
    onRemove: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // At a quantity of 0 or less, the row holds only the add button.
        if (quantity > 0) {
            // With quantity 1, remove is enabled only when enabledIfOnlyOne is true; with 2 or
            // more it is always enabled.
            OutlinedButton(
                onClick = onRemove,
                enabled = quantity > 1 || enabledIfOnlyOne,
                modifier = Modifier.size(40.dp).semantics { contentDescription = accessibilityRemoveText },
                contentPadding = PaddingValues(0.dp)
            ) { Text("-") }
            // Gives screen readers accessibilitySelectedQuantityText for the count.
            Text(
                text = quantity.toString(),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(horizontal = 12.dp).semantics { contentDescription = accessibilitySelectedQuantityText }
            )
        }
        // With max 3, add is disabled at 3. With max 0 or less, it is never enabled.
        OutlinedButton(
            onClick = onAdd,
            enabled = quantity < max,
            modifier = Modifier.size(40.dp).semantics { contentDescription = accessibilityAddText },
            contentPadding = PaddingValues(0.dp)
        ) { Text("+") }
    }
}
