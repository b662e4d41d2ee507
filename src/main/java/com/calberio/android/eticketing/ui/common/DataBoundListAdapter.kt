/*
 * Adapts ListAdapter to data-binding rows. The public constructor builds an item callback that has
 * no adapter yet and passes it to the superclass. The init block then points that callback at this
 * adapter, so every diff comparison is forwarded to the subclass's areItemsTheSame and
 * areContentsTheSame. Holders only wrap a binding, and binding an item flushes its pending
 * bindings at once.
 */
package com.calberio.android.eticketing.ui.common

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are data-binding layouts: the subclass inflates the binding of a view
 * type and binds an item onto it; the list is diffed with the subclass's comparisons.
 */
abstract class DataBoundListAdapter<T : Any, V : ViewDataBinding> private constructor(
    diff: AsyncDiff<T>
) : ListAdapter<T, DataBoundListAdapter.DataBoundViewHolder<V>>(diff) {

    constructor() : this(AsyncDiff<T>())

    init {
        // The callback's lateinit adapter must be set here, before any list is submitted; a
        // comparison made earlier would throw.
        diff.adapter = this
    }

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): V

    /**
     * [showSection] is true for the first row, which carries the section's heading.
     */
    protected abstract fun bind(binding: V, item: T, showSection: Boolean)

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> =
        DataBoundViewHolder(createBinding(parent, viewType))

    /**
     * A row past the items (a subclass's extra row) is bound with the last item.
     */
    final override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        // Past the end the row falls back to the last item; an empty list returns before binding,
        // so the holder keeps whatever it showed before.
        val item = currentList.getOrNull(position) ?: currentList.lastOrNull() ?: return
        bind(holder.binding, item, position == 0)
        holder.binding.executePendingBindings()
    }

    class DataBoundViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    private class AsyncDiff<T : Any> : DiffUtil.ItemCallback<T>() {
        lateinit var adapter: DataBoundListAdapter<T, *>
        override fun areItemsTheSame(oldItem: T, newItem: T) = adapter.areItemsTheSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T) = adapter.areContentsTheSame(oldItem, newItem)
    }
}
