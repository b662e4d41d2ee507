/*
 * Tells DiffUtil how to match old and new SubNetwork rows, using subNetworkId as identity.
 */
package com.calberio.android.eticketing.ui.subnetwork

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.SubNetwork

internal object SubnetworkDiff : DiffUtil.ItemCallback<SubNetwork>() {

    override fun areItemsTheSame(oldItem: SubNetwork, newItem: SubNetwork): Boolean {
        return oldItem.subNetworkId == newItem.subNetworkId
    }

    override fun areContentsTheSame(oldItem: SubNetwork, newItem: SubNetwork): Boolean {
        // Contents are compared by id alone, so a row whose other fields change is not rebound.
        return oldItem.subNetworkId == newItem.subNetworkId
    }
}
