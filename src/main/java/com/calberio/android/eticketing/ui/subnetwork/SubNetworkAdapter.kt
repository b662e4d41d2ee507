/*
 * Binds sub-networks to clickable list rows, with SubnetworkDiff deciding which rows match and
 * which have changed.
 */
package com.calberio.android.eticketing.ui.subnetwork

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calberio.android.eticketing.data.SubNetwork
import com.calberio.android.eticketing.databinding.SubnetworkLineBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter

/** The rows of the sub-networks list; a tap gives the row's sub-network to [onClick]. */
internal class SubNetworkAdapter(private val onClick: (SubNetwork) -> Unit) : DataBoundListAdapter<SubNetwork, SubnetworkLineBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): SubnetworkLineBinding =
        SubnetworkLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: SubnetworkLineBinding, item: SubNetwork, showSection: Boolean) {
        binding.data = item
        // The listener is set at each bind and replaces the previous one, so a recycled row always
        // reports the sub-network it now shows.
        binding.root.setOnClickListener { onClick(item) }
    }

    /**
     * Both diff checks go to SubnetworkDiff, so this list's matching rules are kept there.
     */
    override fun areItemsTheSame(oldItem: SubNetwork, newItem: SubNetwork) = SubnetworkDiff.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: SubNetwork, newItem: SubNetwork) = SubnetworkDiff.areContentsTheSame(oldItem, newItem)
}
