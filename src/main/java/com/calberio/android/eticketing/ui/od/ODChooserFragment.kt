/*
 * Builds a single-choice list from its arguments alone. newInstance packs the elements, the
 * current choice's id and the title, and onCreateView unpacks them into an inline adapter. Tapping
 * a row posts the element as a fragment result and pops this screen. The caller must therefore
 * listen under RESULT_KEY and read RESULT_ELEMENT.
 */
package com.calberio.android.eticketing.ui.od

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.calberio.android.eticketing.databinding.OdChooserFragmentBinding
import com.calberio.android.eticketing.databinding.OdChooserItemBinding
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * A list of stops to pick one from (an origin, or a destination of the origin chosen); the one
 * chosen is given back under [RESULT_KEY].
 */
class ODChooserFragment : NavigationFragment() {

    /**
     * A missing title argument leaves the toolbar title null.
     */
    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = arguments?.getString(ARG_TITLE))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OdChooserFragmentBinding.inflate(inflater, container, false)
        // Missing elements give an empty list, so the screen shows no rows.
        val elements = BundleCompat.getParcelableArrayList(requireArguments(), ARG_ELEMENTS, ODItemElement::class.java).orEmpty()
        val selectedId = arguments?.getString(ARG_SELECTED)
        binding.odRecycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = elements.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(OdChooserItemBinding.inflate(inflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The row binding is recreated from the existing view on each bind instead of
                // being kept in the holder.
                val row = OdChooserItemBinding.bind(holder.itemView)
                val element = elements[position]
                row.name.text = element.name
                // The current choice is matched by id; with no choice, no radio is checked.
                row.radio.isChecked = element.id == selectedId
                row.root.setOnClickListener {
                    // The result is set before popping, so it is already waiting when the caller
                    // resumes.
                    setFragmentResult(RESULT_KEY, bundleOf(RESULT_ELEMENT to element))
                    findNavController().popBack()
                }
            }
        }
        return binding.root
    }

    companion object {
        const val RESULT_KEY = "odChosen"
        const val RESULT_ELEMENT = "element"
        private const val ARG_ELEMENTS = "elements"
        private const val ARG_SELECTED = "selected"
        private const val ARG_TITLE = "title"

        fun newInstance(elements: List<ODItemElement>, selected: ODItemElement?, title: String): ODChooserFragment = ODChooserFragment().apply {
            // Only the selected element's id is stored, so a choice is recognised by id, not by
            // object identity.
            arguments = bundleOf(ARG_ELEMENTS to ArrayList(elements), ARG_SELECTED to selected?.id, ARG_TITLE to title)
        }
    }
}
