/*
 * Binds each basket product to a summary row and tells the list differ how rows match.
 */
package com.calberio.android.eticketing.ui.resumes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calberio.android.eticketing.databinding.ResumeBuyTicketsItemBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter

/**
 * The products of the basket on the summary before payment, one row each.
 */
class ResumeProductsListAdapter : DataBoundListAdapter<ResumeProductModelView, ResumeBuyTicketsItemBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ResumeBuyTicketsItemBinding =
        ResumeBuyTicketsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: ResumeBuyTicketsItemBinding, item: ResumeProductModelView, showSection: Boolean) {
        binding.product = item
    }

    /**
     * A row is the same product only when both its id and its provider id match, so equal ids from
     * two providers stay separate rows. Any other change in the model view rebinds the row.
     */
    override fun areItemsTheSame(oldItem: ResumeProductModelView, newItem: ResumeProductModelView) =
        oldItem.item.id == newItem.item.id && oldItem.item.providerId == newItem.item.providerId

    override fun areContentsTheSame(oldItem: ResumeProductModelView, newItem: ResumeProductModelView) =
        oldItem == newItem
}
