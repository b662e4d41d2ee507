/*
 * The contract between features and the widget home. A provider names its panel and emits the
 * Section to show as a Flow. A DataSection holds WidgetItems, and each item draws itself in
 * Compose from padding and the hosting NavigationFragment.
 */
package com.calberio.model.feature.homearoundme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.Flow

/**
 * A feature's widget on the app's home: the panel it fills, and the section it shows there, null
 * to hide it.
 */
interface WidgetDataProvider {
    val provides: HomePanelsV2

    /**
     * Called as provider(); a null emission means there is no section.
     */
    operator fun invoke(): Flow<Section?>
}

/** What a widget shows. */
abstract class Section

/** A widget's rows; [fullWidth] when they span the whole home. */
data class DataSection(
    val items: List<WidgetItem>,
    val fullWidth: Boolean = false
) : Section()

/** One row of a widget, drawn by itself; [fragment] is the home that shows it. */
abstract class WidgetItem {
    @Composable
    abstract fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment)
}
