/*
 * Binds a list of filter switches to FiltersViewModel. The view model's filters LiveData fills the
 * adapter, and each switch change goes back into the view model and is persisted straight away.
 */
package com.calberio.android.eticketing.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.FiltersFragmentBinding
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * The filters of the products of a sub-network (argument ETICKETING_ARG_MODE): a switch per value
 * that shows or hides its products, and whether to keep them. Each change is saved at once, so
 * the products screen applies it when the user goes back to it.
 */
class FiltersFragment : NavigationFragment() {

    /**
     * The fragment's arguments become the view model's saved state, so the sub-network argument
     * reaches it; when there are no arguments, an empty bundle is used.
     */
    private val viewModel: FiltersViewModel by stateViewModel(state = { arguments ?: bundleOf() })

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = getString(R.string.mticket_filters))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FiltersFragmentBinding.inflate(inflater, container, false)
        val adapter = filtersAdapter(requireContext()) { switch ->
            viewModel.updateFilterSwitch(switch)
            // The update comes before the save, so the saved filters include this switch.
            viewModel.saveFilters()
        }
        binding.filtersList.adapter = adapter
        // Each emission replaces the adapter's items as a whole, and only while the view's
        // lifecycle is active.
        viewModel.filters.observe(viewLifecycleOwner) { adapter.items = it }
        return binding.root
    }
}
