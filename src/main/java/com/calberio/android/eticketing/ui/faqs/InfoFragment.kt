/*
 * Shows a help page chosen by an InfoFragmentType passed in the arguments. The type's title goes
 * on the toolbar, and its string-array steps become numbered cards in a lazy column.
 */
package com.calberio.android.eticketing.ui.faqs

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.core.os.bundleOf
import com.calberio.android.mticket.commons.ui.FaqInfoCard
import com.calberio.design.compose.ui.ComposeFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * A help page (the travel guide): its steps, numbered, one card each.
 */
class InfoFragment : ComposeFragment() {

    /**
     * Read on each access; a missing argument defaults to TRAVEL, while an unknown name makes
     * valueOf throw.
     */
    private val type: InfoFragmentType
        get() = InfoFragmentType.valueOf(requireArguments().getString(ARG_TYPE, InfoFragmentType.TRAVEL.name))

    override fun hasToolbar() = ToolbarOptions(title = getString(type.title))

    @Composable
    override fun SetContent() {
        val steps = stringArrayResource(type.steps)
        LazyColumn {
            // Positions start at 1, so the first step is shown as 1.
            itemsIndexed(steps) { index, step -> FaqInfoCard(position = index + 1, text = step) }
        }
    }

    companion object {
        private const val ARG_TYPE = "INFO_TYPE"

        fun newInstance(type: InfoFragmentType) = InfoFragment().apply { arguments = bundleOf(ARG_TYPE to type.name) }
    }
}
